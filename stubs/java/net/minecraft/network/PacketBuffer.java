// Stand-in for Minecraft's PacketBuffer.
package net.minecraft.network;

import io.netty.buffer.*;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public ByteBuf unwrap() { return buf; }

    public PacketBuffer func_180714_a(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Writes a 4-byte length with no cap; Minecraft writes a VarInt and limits the length.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String func_218666_n() { return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString(); }

    public PacketBuffer func_179252_a(UUID value) {
        buf.writeLong(value.getMostSignificantBits());
        buf.writeLong(value.getLeastSignificantBits());
        return this;
    }

    public UUID func_179253_g() { return new UUID(buf.readLong(), buf.readLong()); }

    public PacketBuffer func_150786_a(CompoundNBT tag) {
        CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(buf));
        return this;
    }

    public CompoundNBT func_150793_b() { return CompressedStreamTools.func_74794_a(new ByteBufInputStream(buf)); }

    public PacketBuffer func_150788_a(ItemStack stack) {
        buf.writeBoolean(!stack.func_190926_b());
        if (stack.func_190926_b()) return this;
        // Sends the registry key text; Minecraft sends the item's numeric id as a VarInt.
        func_180714_a(ForgeRegistries.ITEMS.getKey(stack.func_77973_b()).toString());
        buf.writeByte(stack.func_190916_E());
        return func_150786_a(stack.func_77978_p());
    }

    public ItemStack func_150791_c() {
        if (!buf.readBoolean()) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(func_218666_n())), buf.readByte());
        stack.func_77982_d(func_150793_b());
        return stack;
    }
}
