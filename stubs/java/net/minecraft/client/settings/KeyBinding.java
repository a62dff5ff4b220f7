// Stand-in for Minecraft's KeyBinding.
package net.minecraft.client.settings;

public class KeyBinding {
    private int presses;

    /**
     * Arguments ignored; Minecraft stores and registers them.
     */
    public KeyBinding(String description, int keyCode, String category) {
    }

    public void press() { presses++; }

    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
