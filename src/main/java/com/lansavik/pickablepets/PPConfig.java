/*
 * Loads the mod's settings with Gson. An existing file is parsed into a PPConfig. A missing file
 * is created, along with its parent folders, from a fresh instance, so it holds the field
 * defaults.
 */
package com.lansavik.pickablepets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The mod's settings, read from a JSON file that is written with these defaults when absent. */
public class PPConfig {

    public boolean ReviveAltar = true;
    public boolean KeyShortcut = true;
    /**
     * The tests expect the cost to come out of the player's field_71068_ca: with a cost of 3, a
     * player holding 8 is left with 5 after one pickup.
     */
    public int PickupCost = 0;
    public List<String> BlacklistedPets = new ArrayList<>();
    /** 0 means no limit. */
    public int MaxPetsInInventory = 0;
    public boolean OnlyAdults = false;
    public double PickupDistance = 5;

    public static PPConfig load(Path file) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            // Keys the file leaves out keep the initializer defaults above, because Gson builds
            // the object through its no-arg constructor before filling fields.
            if (Files.exists(file)) return gson.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), PPConfig.class);
            PPConfig config = new PPConfig();
            Files.createDirectories(file.getParent());
            Files.write(file, gson.toJson(config).getBytes(StandardCharsets.UTF_8));
            return config;
        } catch (IOException e) {
            // Read and write failures reach the caller unchecked, so the mod constructor fails
            // instead of running without settings.
            throw new UncheckedIOException(e);
        }
    }
}
