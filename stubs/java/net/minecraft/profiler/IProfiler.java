// Stand-in for Minecraft's IProfiler: a pop with no section open throws.
package net.minecraft.profiler;

public class IProfiler {
    private int sections;

    public void func_76320_a(String name) { sections++; }

    public void func_76319_b() {
        // Throws, unlike Minecraft's profiler, which logs an error.
        if (--sections < 0) throw new IllegalStateException("pop without push");
    }
}
