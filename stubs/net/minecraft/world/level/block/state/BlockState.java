// Stand-in for Minecraft's BlockState: air or a solid block.
package net.minecraft.world.level.block.state;

public enum BlockState {
    AIR, SOLID;

    public boolean m_60795_() {
        return this == AIR;
    }

    public boolean m_280296_() {
        return this == SOLID;
    }
}
