// Stand-in for Minecraft's MatrixStack.
package com.mojang.blaze3d.matrix;

import java.util.*;

import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<Float> scales = new ArrayDeque<>();

    public MatrixStack() {
        scales.push(1.0F);
    }

    public void func_227860_a_() { scales.push(scales.peek()); }
    public void func_227865_b_() { scales.pop(); }
    public void func_227861_a_(double x, double y, double z) { }
    public void func_227862_a_(float x, float y, float z) { scales.push(scales.pop() * x); }
    public void func_227863_a_(Quaternion rotation) { }
}
