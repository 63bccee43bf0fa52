// Stand-in for Minecraft's LookControl: keeps the point to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LookControl {

    public Vec3 wanted;

    public void m_24950_(double x, double y, double z, float maxYaw, float maxPitch) {
        wanted = new Vec3(x, y, z);
    }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        m_24950_(entity.x, entity.y + 1.62, entity.z, maxYaw, maxPitch);
    }
}
