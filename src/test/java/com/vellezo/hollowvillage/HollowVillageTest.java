/*
 * Drives the mod with server tick events and checks what villagers are made to look at, where they
 * are sent and whether they stay asleep. Each test must call start first: it swaps in an empty
 * global bus, builds the mod on that test's temporary settings folder and adds one player at 0.5,
 * 64, 0.5. Helpers then fill this instance's level, and ticks are posted after that.
 */
package com.vellezo.hollowvillage;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HollowVillageTest {

    /**
     * JUnit gives each test a new empty folder, so the settings file is absent unless a test
     * writes it before start.
     */
    @TempDir
    Path config;
    final ServerLevel level = new ServerLevel();
    final MinecraftServer server = new MinecraftServer();

    // Each test has a bus and a settings folder of its own.
    void start() {
        // Drops listeners left by earlier tests; without this each posted tick would also reach
        // their mod instances.
        MinecraftForge.EVENT_BUS = new MinecraftForge();
        new HollowVillage(new FMLJavaModLoadingContext(HollowVillage.MODID, config));
        server.m_6846_().m_11314_().add(new ServerPlayer(level, 0.5, 64, 0.5));
    }

    /**
     * Posts only the given phase, one event per tick, unlike Main, which sends START then END for
     * every tick.
     */
    void tick(int count, TickEvent.Phase phase) {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase, server));
        }
    }

    void tick(int count) {
        tick(count, TickEvent.Phase.END);
    }

    void solid(int x, int y, int z) {
        level.blocks.put(new BlockPos(x, y, z), BlockState.SOLID);
    }

    Villager villager(int x, int z) {
        return new Villager(level, x + 0.5, 64, z + 0.5);
    }

    // 30 passes by night all but surely turn it to the wall east at its feet.
    Villager nightWatcher() {
        level.night = true;
        solid(1, 64, 0);
        return villager(0, 0);
    }

    Path settings() {
        return config.resolve("hollowvillage-common.toml");
    }

    @Test
    void wallStareFacesTheFootLevelWallBeforeTheHeadLevelOne() {
        start();
        Villager villager = nightWatcher();
        solid(0, 65, -1);
        // 1800 ticks read as 30 passes means 60 ticks a pass, the wallStareInterval default seen
        // in the settings test.
        tick(1800);
        assertEquals(new Vec3(1.5, 64.9, 0.5), villager.m_21563_().wanted);
    }

    @Test
    void gatherWalksVillagersToTheAirGapOverGroundBelow() {
        start();
        solid(0, 60, 0);
        Villager villager = villager(0, 0);
        // Nothing is expected by tick 3599 and a target on tick 3600, the gatherInterval default.
        tick(3599);
        assertNull(villager.m_21573_().target);
        tick(1);
        // Centre of block (0, 61, 0), the air right over the ground at y 60.
        assertEquals(new Vec3(0.5, 61, 0.5), villager.m_21573_().target);
        assertEquals(0.45, villager.m_21573_().speed);
    }

    @Test
    void sleepersWithinTheRadiusAreWoken() {
        start();
        Villager near = villager(0, 5);
        Villager far = villager(100, 0);
        near.sleeping = far.sleeping = true;
        // Waking is expected on tick 160, not earlier, and only for the near villager; the one at
        // x 100.5 stays asleep.
        tick(159);
        assertTrue(near.m_5803_());
        tick(1);
        assertFalse(near.m_5803_());
        assertTrue(far.m_5803_());
    }

    @Test
    void synchronizedStareFacesThePlayerFromTheNextTick() {
        start();
        Villager villager = villager(3, 0);
        tick(2400);
        assertNull(villager.m_21563_().wanted);
        tick(1);
        // The player's eyes: y 64 plus LookControl's 1.62, at the player's x and z, one tick after
        // 2400.
        assertEquals(new Vec3(0.5, 65.62, 0.5), villager.m_21563_().wanted);
    }

    @Test
    void startTicksAndGatherWithoutGroundBelowDoNothing() {
        start();
        Villager floating = villager(0, 0);
        floating.sleeping = true;
        // START ticks alone are expected to leave the sleeper asleep; the END ticks after them
        // wake it.
        tick(3600, TickEvent.Phase.START);
        assertTrue(floating.m_5803_());
        tick(3600);
        assertFalse(floating.m_5803_());
        assertNull(floating.m_21573_().target);
    }

    @Test
    void settingsFileGetsDefaultsForMissingAndOutOfRangeValuesAndRules() throws Exception {
        Files.writeString(settings(), "enableWallStare = false\ngatherInterval = 0\n");
        start();
        // gatherInterval is expected back at its default 3600, and the missing wallStareInterval
        // added with its comment.
        assertTrue(Files.readString(settings()).contains("gatherInterval = 3600\n# Ticks between wall-stare updates. 60 = 3 seconds.\nwallStareInterval = 60\n"));
        Villager villager = nightWatcher();
        tick(1800);
        // With enableWallStare kept false, the first test's setup is expected to give no look
        // point.
        assertNull(villager.m_21563_().wanted);
    }
}
