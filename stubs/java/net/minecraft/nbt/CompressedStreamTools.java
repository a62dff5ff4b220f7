// Stand-in for Minecraft's CompressedStreamTools: compounds serialized to streams and gzip files.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.*;

public class CompressedStreamTools {
    /**
     * Writes Java serialized objects, not Minecraft's NBT format, and wraps IOException unchecked.
     */
    public static void func_74800_a(CompoundNBT tag, OutputStream out) {
        try {
            new ObjectOutputStream(out).writeObject(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static CompoundNBT func_74794_a(InputStream in) {
        try {
            return (CompoundNBT) new ObjectInputStream(in).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void func_244264_a(CompoundNBT tag, File file) throws IOException {
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
            func_74800_a(tag, out);
        }
    }

    public static CompoundNBT func_244263_a(File file) throws IOException {
        try (InputStream in = new GZIPInputStream(new FileInputStream(file))) {
            return func_74794_a(in);
        }
    }
}
