// Stand-in for Minecraft's Vector3f.
package net.minecraft.util.math.vector;

public class Vector3f {
    public static final Vector3f field_229180_c_ = new Vector3f();
    public static final Vector3f field_229182_e_ = new Vector3f();

    /**
     * Ignores the angle and returns an empty Quaternion, unlike Minecraft, which builds a rotation
     * about this axis.
     */
    public Quaternion func_229187_a_(float degrees) {
        return new Quaternion();
    }
}
