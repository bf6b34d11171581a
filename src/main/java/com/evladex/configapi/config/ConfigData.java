/*
 * Collects the values a configurator defines. Their order here is the order in which they are
 * written to the file and listed on screen.
 */
package com.evladex.configapi.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The values of one config, in definition order.
 */
public class ConfigData {
    private final List<ConfigValueTypes.ConfigValue<Object>> values = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> ConfigValueTypes.ConfigValue<T> define(String key, T defaultValue, String... comments) {
        List<String> commentList = new ArrayList<>(List.of(comments));
        if (defaultValue instanceof Enum<?> constant) {
            // An enum default gets one more comment naming its constants, such as Allowed Values:
            // A, B, C.
            commentList.add("Allowed Values: " + Arrays.stream(constant.getDeclaringClass().getEnumConstants()).map(Enum::name).collect(Collectors.joining(", ")));
        }

        ConfigValueTypes.ConfigValue<T> value = new ConfigValueTypes.ConfigValue<>(key, defaultValue, commentList);
        // The unchecked cast lets values of any type share one list. The returned handle is the
        // same object, so it sees changes made by loading or by the screen.
        this.values.add((ConfigValueTypes.ConfigValue<Object>) value);
        return value;
    }

    public List<ConfigValueTypes.ConfigValue<Object>> getValues() {
        return this.values;
    }
}
