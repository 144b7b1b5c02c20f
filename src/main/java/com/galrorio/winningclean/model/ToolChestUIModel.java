/*
 * A named group of tools with an int type and a list of ToolUIModel entries.
 */
package com.galrorio.winningclean.model;

import java.util.ArrayList;
import java.util.List;

public class ToolChestUIModel {

    private final String name;
    private final int toolType;
    private final List<ToolUIModel> toolUIModels;

    public ToolChestUIModel(String name, int toolType, List<ToolUIModel> toolUIModels) {
        this.name = name;
        this.toolType = toolType;
        // The list given here is stored as is, not copied.
        this.toolUIModels = toolUIModels;
    }

    public ToolChestUIModel(String name, int toolType) {
        // This constructor supplies a fresh ArrayList, so callers can add tools through
        // getToolUIModels().
        this(name, toolType, new ArrayList<ToolUIModel>());
    }

    public String getName() {
        return name;
    }

    public int getToolType() {
        return toolType;
    }

    public List<ToolUIModel> getToolUIModels() {
        return toolUIModels;
    }
}
