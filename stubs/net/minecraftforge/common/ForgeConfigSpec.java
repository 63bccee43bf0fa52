// Stand-in for Forge's ForgeConfigSpec: settings in a TOML file, checked by NightConfig.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec {

    static {
        Config.setInsertionOrderPreserved(true);
    }

    private final ConfigSpec spec = new ConfigSpec();
    private final List<ConfigValue<?>> values = new ArrayList<>();

    // Puts each missing or invalid value back to its default, then writes the file.
    public void load(Path file) {
        CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        boolean corrected = spec.correct(config) > 0;
        for (ConfigValue<?> value : values) {
            config.setComment(value.path, value.comment);
            value.config = config;
        }
        if (corrected) {
            config.save();
        }
    }

    public static class Builder {

        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            // Kept for every later value; Forge's builder drops the comment after each define.
            this.comment = " " + comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            built.spec.defineInRange(path, defaultValue, min, max);
            return add(new IntValue(), path, defaultValue);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            built.spec.define(path, defaultValue);
            return add(new BooleanValue(), path, defaultValue);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String path, T defaultValue) {
            value.path = path;
            value.defaultValue = defaultValue;
            value.comment = comment;
            built.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return built;
        }
    }

    public static class ConfigValue<T> {

        String path;
        T defaultValue;
        String comment;
        Config config;

        public T get() {
            // Gives the default before load, where Forge throws instead.
            return config == null ? defaultValue : config.get(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
