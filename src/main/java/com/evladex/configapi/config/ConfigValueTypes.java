/*
 * A config value holds a key, comment lines, a fixed default and a current value that starts at
 * the default. parse turns file or edit-box text into the default's type.
 */
package com.evladex.configapi.config;

import java.util.List;
import java.util.Optional;

public class ConfigValueTypes {

    public static class ConfigValue<T> {
        private final String key;
        private final List<String> comments;
        private final T defaultValue;
        private T value;

        public ConfigValue(String key, T defaultValue, List<String> comments) {
            this.key = key;
            this.comments = comments;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public String getKey() {
            return this.key;
        }

        public List<String> getComments() {
            return this.comments;
        }

        public T getValue() {
            return this.value;
        }

        public T getDefaultValue() {
            return this.defaultValue;
        }

        public void setValue(T value) {
            this.value = value;
        }

        // Reads text as a value of the default value's type; empty for text that is no such value.
        @SuppressWarnings("unchecked")
        public Optional<T> parse(String text) {
            try {
                if (this.defaultValue instanceof Boolean) {
                    // Only exact lower-case true or false is accepted; maybe or True gives empty.
                    return text.equals("true") || text.equals("false") ? Optional.of((T) Boolean.valueOf(text)) : Optional.empty();
                } else if (this.defaultValue instanceof Integer) {
                    // NumberFormatException from Integer.valueOf and Double.valueOf, and the
                    // unknown-name error from Enum.valueOf, are IllegalArgumentExceptions, so the
                    // catch turns them into empty. The text isn't trimmed, so 42x or an empty
                    // string fails.
                    return Optional.of((T) Integer.valueOf(text));
                } else if (this.defaultValue instanceof Double) {
                    return Optional.of((T) Double.valueOf(text));
                } else if (this.defaultValue instanceof Enum<?> constant) {
                    // The name must match a constant exactly, case included.
                    return Optional.of((T) Enum.valueOf(constant.getDeclaringClass(), text));
                }
                // Any other default type takes the text unchanged.
                return Optional.of((T) text);
            } catch (IllegalArgumentException e) {
                return Optional.empty();
            }
        }
    }
}
