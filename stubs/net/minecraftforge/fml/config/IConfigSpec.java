// Stand-in for Forge's IConfigSpec: settings that load from a file.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {

    void load(Path file);
}
