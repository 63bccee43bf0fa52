/*
 * Drives all villager behaviours from one server tick handler: on the END phase it advances a
 * shared counter and, whenever the counter is a multiple of an interval, runs wall staring,
 * downward gathering, waking sleepers or starting a synchronized stare. Each behaviour walks the
 * server's players and acts on the villagers that getNearbyVillagers finds around each one. A
 * synchronized stare sets forceLookTicksRemaining, which later ticks count down while repeating
 * forceLookAtPlayers.
 */
package com.vellezo.hollowvillage;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HollowVillageEvents {

    private final Random random = new Random();
    /**
     * Counts END-phase server ticks since this handler was created; every interval check is a
     * modulo on it.
     */
    private int tickCounter = 0;
    /**
     * Ticks left in the current synchronized stare; set on the trigger tick and decremented before
     * each repeat.
     */
    private int forceLookTicksRemaining = 0;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Each server tick fires both START and END, so filtering to END makes the counter advance
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;
        MinecraftServer server = event.getServer();

        // The countdown runs before the trigger below, so a stare begun this tick first applies on
        // the next one: duration 40 set at tick 2400 gives looks on ticks 2401 to 2440.
        if (forceLookTicksRemaining > 0) {
            forceLookTicksRemaining--;
            if (HollowVillageConfig.enableAllLook.get()) {
                forceLookAtPlayers(server);
            }
        }

        if (HollowVillageConfig.enableWallStare.get()
                && tickCounter % HollowVillageConfig.wallStareInterval.get() == 0) {
            doWallStare(server);
        }

        if (HollowVillageConfig.enableGather.get()
                && tickCounter % HollowVillageConfig.gatherInterval.get() == 0) {
            doBasementGather(server);
        }

        // Waking uses a fixed 160-tick period rather than a config value.
        if (HollowVillageConfig.enableStopSleep.get()
                && tickCounter % 160 == 0) {
            doWakeSleepers(server);
        }

        if (HollowVillageConfig.enableAllLook.get()
                && tickCounter % HollowVillageConfig.allLookInterval.get() == 0) {
            // Assigning the counter replaces any remaining stare rather than adding to it.
            forceLookTicksRemaining = HollowVillageConfig.allLookDuration.get();
            HollowVillage.LOGGER.debug("Hollow Village: synchronized stare triggered");
        }
    }

    private void doWallStare(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            ServerLevel level = (ServerLevel) player.m_9236_();
            for (Villager v : getNearbyVillagers(level, player)) {
                // nextFloat() is in [0,1), so a villager turns with 70% chance when
                // level.m_46462_() is true and 35% otherwise.
                float wallThreshold = level.m_46462_() ? 0.7f : 0.35f;
                if (random.nextFloat() > wallThreshold) continue;

                // Villagers for which findNearbyWall returns null are left alone.
                BlockPos wall = findNearbyWall(level, v.m_20183_());
                if (wall == null) continue;

                // Offsets aim at the horizontal centre of the found block, 0.9 above its lower
                // corner.
                v.m_21563_().m_24950_(
                    wall.m_123341_() + 0.5,
                    wall.m_123342_() + 0.9,
                    wall.m_123343_() + 0.5,
                    30f, 30f
                );
            }
        }
    }

    private void doBasementGather(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            ServerLevel level = (ServerLevel) player.m_9236_();
            List<Villager> villagers = getNearbyVillagers(level, player);

            if (villagers.isEmpty()) continue;

            // One random villager anchors the search, so every nudged villager heads to a spot
            // below that one villager.
            Villager anchor = villagers.get(random.nextInt(villagers.size()));
            BlockPos gatherPos = findLowerPosition(level, anchor.m_20183_());
            if (gatherPos == null) continue;

            // Gives 3 to 6 picks, capped by list size, so with 2 villagers and nextInt(4)=3 the
            // count is 2. Picks are drawn with replacement, so the same villager can be chosen
            // more than once.
            int count = Math.min(villagers.size(), 3 + random.nextInt(4));
            for (int i = 0; i < count; i++) {
                Villager v = villagers.get(random.nextInt(villagers.size()));
                v.m_21573_().m_26519_(
                    gatherPos.m_123341_() + 0.5,
                    gatherPos.m_123342_(),
                    gatherPos.m_123343_() + 0.5,
                    0.45
                );
            }

            HollowVillage.LOGGER.debug("Hollow Village: nudging {} villagers toward {}", count, gatherPos);
        }
    }

    private void doWakeSleepers(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            ServerLevel level = (ServerLevel) player.m_9236_();
            for (Villager v : getNearbyVillagers(level, player)) {
                if (v.m_5803_()) {
                    v.m_5796_();
                    HollowVillage.LOGGER.debug("Hollow Village: woke sleeping villager at {}", v.m_20183_());
                }
            }
        }
    }

    private void forceLookAtPlayers(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            ServerLevel level = (ServerLevel) player.m_9236_();
            for (Villager v : getNearbyVillagers(level, player)) {
                // Repeated on each tick of the stare window; when a villager is in range of
                // several players, each player's call is made in turn.
                v.m_21563_().m_24960_(player, 360f, 360f);
            }
        }
    }

    /**
     * Players standing close together get overlapping lists, so callers can act on the same
     * villager once per nearby player.
     */
    private List<Villager> getNearbyVillagers(ServerLevel level, ServerPlayer player) {
        double r = HollowVillageConfig.villagerSearchRadius.get();
        AABB box = player.m_20191_().m_82400_(r);
        return level.m_45976_(Villager.class, box);
    }

    private BlockPos findNearbyWall(ServerLevel level, BlockPos pos) {
        // Checks the four horizontal neighbours at pos first, then the same four around
        // pos.m_7494_(), returning the first match in Direction.Plane.HORIZONTAL order, or null.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (level.m_8055_(pos.m_121945_(dir)).m_280296_()) {
                return pos.m_121945_(dir);
            }
        }
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (level.m_8055_(pos.m_7494_().m_121945_(dir)).m_280296_()) {
                return pos.m_7494_().m_121945_(dir);
            }
        }
        return null;
    }

    // Scans upward from a random depth below pos for a two-block air gap over solid ground.
    private BlockPos findLowerPosition(ServerLevel level, BlockPos pos) {
        // nextInt(8) is 0 to 7, so the scan starts 4 to 11 blocks below pos; for y=70 and a draw
        // of 3 it starts at 63.
        int targetY = pos.m_123342_() - 4 - random.nextInt(8);
        // Clamped to no lower than two above level.m_141937_().
        targetY = Math.max(targetY, level.m_141937_() + 2);

        // Stops before pos.y - 2, so a result lies at least 3 blocks below pos: for y=70 starting
        // at 63 it checks 63 to 67. If clamping lifts the start to or past that limit, the loop
        // never runs and null is returned.
        for (int y = targetY; y < pos.m_123342_() - 2; y++) {
            BlockPos candidate = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (level.m_8055_(candidate).m_60795_()
                    && level.m_8055_(candidate.m_7494_()).m_60795_()
                    && !level.m_8055_(candidate.m_7495_()).m_60795_()) {
                return candidate;
            }
        }
        return null;
    }
}
