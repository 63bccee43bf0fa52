// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

public class Villager extends Entity {

    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation();
    public boolean sleeping;

    public Villager(ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public boolean m_5803_() {
        return sleeping;
    }

    /**
     * Only clears the flag; Minecraft also resets the pose and bed position.
     */
    public void m_5796_() {
        sleeping = false;
    }
}
