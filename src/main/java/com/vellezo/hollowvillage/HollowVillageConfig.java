/*
 * Builds the common config: a static block defines each interval, duration and radius as a bounded
 * integer and each behaviour toggle as a boolean on one shared builder, then builds SPEC last.
 * HollowVillage registers SPEC, and HollowVillageEvents reads the values through get() on each
 * server tick rather than caching them.
 */
package com.vellezo.hollowvillage;

import net.minecraftforge.common.ForgeConfigSpec;

public class HollowVillageConfig {

    /**
     * Shared by every define call in the static block; the order of those calls sets the order of
     * entries in the built spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue wallStareInterval;
    public static final ForgeConfigSpec.IntValue gatherInterval;
    public static final ForgeConfigSpec.IntValue allLookInterval;
    public static final ForgeConfigSpec.IntValue allLookDuration;
    public static final ForgeConfigSpec.IntValue villagerSearchRadius;

    public static final ForgeConfigSpec.BooleanValue enableWallStare;
    public static final ForgeConfigSpec.BooleanValue enableGather;
    public static final ForgeConfigSpec.BooleanValue enableStopSleep;
    public static final ForgeConfigSpec.BooleanValue enableAllLook;

    static {
        BUILDER.comment("The Hollow Village - Configuration");

        // The event handler takes its tick counter modulo this value, so the lower bound of 20
        // keeps the divisor above zero; the other interval bounds do the same.
        wallStareInterval = BUILDER
            .comment("Ticks between wall-stare updates. 60 = 3 seconds.")
            .defineInRange("wallStareInterval", 60, 20, 6000);

        gatherInterval = BUILDER
            .comment("Ticks between basement gathering nudges. 3600 = 3 minutes.")
            .defineInRange("gatherInterval", 3600, 200, 72000);

        allLookInterval = BUILDER
            .comment("Ticks between synchronized stare events. 2400 = 2 minutes.")
            .defineInRange("allLookInterval", 2400, 200, 72000);

        // Each tick of the window reapplies the look, so 40 means 40 consecutive forced looks.
        allLookDuration = BUILDER
            .comment("How many ticks the synchronized stare is held. 40 = 2 seconds.")
            .defineInRange("allLookDuration", 40, 5, 200);

        // Re-read by getNearbyVillagers on every search, for every player.
        villagerSearchRadius = BUILDER
            .comment("Radius in blocks around each player to search for villagers.")
            .defineInRange("villagerSearchRadius", 64, 16, 256);

        enableWallStare = BUILDER
            .comment("Villagers occasionally turn to face nearby walls.")
            .define("enableWallStare", true);

        enableGather = BUILDER
            .comment("Villagers slowly migrate toward lower areas of buildings.")
            .define("enableGather", true);

        // Only the toggle is configurable here; the wake check's 160-tick period is fixed in the
        // event handler.
        enableStopSleep = BUILDER
            .comment("Villagers are periodically woken when they try to sleep.")
            .define("enableStopSleep", true);

        enableAllLook = BUILDER
            .comment("All nearby villagers simultaneously snap to face the player.")
            .define("enableAllLook", true);

        // Runs after every define so that the built spec includes all of them.
        SPEC = BUILDER.build();
    }
}
