// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {

    private final String modId;
    private final Path configFolder;

    public FMLJavaModLoadingContext(String modId, Path configFolder) {
        this.modId = modId;
        this.configFolder = configFolder;
    }

    // Loads e.g. config/hollowvillage-common.toml.
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        // Loads at once; Forge loads it at a later stage.
        spec.load(configFolder.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
