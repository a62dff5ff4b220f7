// Stand-in for Minecraft's IProfiler.
package net.minecraft.profiler;

public interface IProfiler {
    default void func_76319_b() { }
}
