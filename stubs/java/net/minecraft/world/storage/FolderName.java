// Stand-in for Minecraft's FolderName.
package net.minecraft.world.storage;

public class FolderName {
    public static final FolderName field_237253_i_ = new FolderName(".");

    private final String id;

    private FolderName(String id) {
        this.id = id;
    }

    public String func_237255_a_() { return id; }
}
