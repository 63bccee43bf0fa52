// Stand-in for the game server: loads the mod as Forge would and ticks a small village.
package net.minecraft.server;

import java.nio.file.Files;
import java.nio.file.Path;

import com.vellezo.hollowvillage.HollowVillage;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "debug");
        String modId = HollowVillage.class.getAnnotation(Mod.class).value();
        new HollowVillage(new FMLJavaModLoadingContext(modId, Files.createDirectories(Path.of("config"))));

        // A floor at y 63 over a cellar on ground at y 60, and a wall at x 3.
        ServerLevel level = new ServerLevel();
        for (int z = -3; z <= 3; z++) {
            level.blocks.put(new BlockPos(3, 64, z), BlockState.SOLID);
            for (int x = -3; x <= 3; x++) {
                level.blocks.put(new BlockPos(x, 60, z), BlockState.SOLID);
                level.blocks.put(new BlockPos(x, 63, z), BlockState.SOLID);
            }
        }
        MinecraftServer server = new MinecraftServer();
        server.m_6846_().m_11314_().add(new ServerPlayer(level, -2.5, 64, 0.5));
        Villager[] villagers = {new Villager(level, 2.5, 64, 0.5), new Villager(level, 0.5, 64, -2.5), new Villager(level, -0.5, 64, 2.5)};
        villagers[1].sleeping = true;

        // Runs a fixed count, 2410 unless the first argument gives another, where a real server
        // ticks until it stops.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 2410;
        for (int i = 0; i < ticks; i++) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase, server));
            }
        }
        for (Villager v : villagers) {
            System.out.printf("%s looks at %s, walks to %s at %s, sleeps: %s%n",
                v.m_20183_(), v.m_21563_().wanted, v.m_21573_().target, v.m_21573_().speed, v.m_5803_());
        }
    }
}
