// Stand-in for Forge's ModConfig: the kinds of settings file.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type { COMMON }
}
