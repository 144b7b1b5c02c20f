/*
 * A titled section of security entries with a section type, holding the list of item models shown
 * under it.
 */
package com.galrorio.winningclean.model.security;

import java.util.ArrayList;
import java.util.List;

public class SecurityEntryUiModel {

    private final String securityTitle;
    private final SecurityEntryType securityEntryType;
    /**
     * Starts as an empty list, so a new section has no null list; the getter hands out this same
     * list, so adding to what it returns changes the section itself.
     */
    private List<SecurityEntryItemUiModel> itemUiModelList = new ArrayList<>();

    public SecurityEntryUiModel(String securityTitle, SecurityEntryType securityEntryType) {
        this.securityTitle = securityTitle;
        this.securityEntryType = securityEntryType;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public SecurityEntryType getSecurityEntryType() {
        return securityEntryType;
    }

    public List<SecurityEntryItemUiModel> getItemUiModelList() {
        return itemUiModelList;
    }

    public void setItemUiModelList(List<SecurityEntryItemUiModel> itemUiModelList) {
        this.itemUiModelList = itemUiModelList;
    }

    public enum SecurityEntryType {
        REPAIR, USE, ADS
    }
}
