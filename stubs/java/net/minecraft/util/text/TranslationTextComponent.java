// Stand-in for Minecraft's TranslationTextComponent, with the en_us translations of the loaded mods.
package net.minecraft.util.text;

import java.util.*;

public class TranslationTextComponent implements ITextComponent {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof ITextComponent ? ((ITextComponent) arg).getString() : arg).toArray();
        // Uses String.format, which throws on a bad pattern, where Minecraft falls back to showing
        // the raw translated text.
        return String.format(LANGUAGE.getOrDefault(key, key), shown);
    }
}
