/*
 * Row data for one security or clean entry. The image resource, title, content, action text and
 * entry type are fixed in the constructor, while two boolean flags can change afterwards.
 * CleanMoreViewModel sets needTodo from feature state as it builds each item and then sets
 * recommendTag on the items it picks; both flags stay false until set.
 */
package com.galrorio.winningclean.model.security;

public class SecurityEntryItemUiModel {

    /**
     * Image resource id; unlike ToolUIModel it carries no DrawableRes annotation, so lint does not
     * check it.
     */
    private final int securityImageRes;
    private final String securityTitle;
    private final String securityContent;
    private final String securityActionText;
    private final SecurityEntryItemType securityEntryItemType;
    /**
     * Whether the entry still needs doing; false unless setNeedTodo is called.
     */
    private boolean needTodo;
    /**
     * Whether the entry shows a recommendation tag; CleanMoreViewModel sets it on at most the
     * first two entries that need doing.
     */
    private boolean recommendTag;

    public SecurityEntryItemUiModel(int securityImageRes, String securityTitle, String securityContent,
                                    String securityActionText, SecurityEntryItemType securityEntryItemType) {
        this.securityImageRes = securityImageRes;
        this.securityTitle = securityTitle;
        this.securityContent = securityContent;
        this.securityActionText = securityActionText;
        this.securityEntryItemType = securityEntryItemType;
    }

    public int getSecurityImageRes() {
        return securityImageRes;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public String getSecurityContent() {
        return securityContent;
    }

    public String getSecurityActionText() {
        return securityActionText;
    }

    public SecurityEntryItemType getSecurityEntryItemType() {
        return securityEntryItemType;
    }

    public boolean getNeedTodo() {
        return needTodo;
    }

    public void setNeedTodo(boolean needTodo) {
        this.needTodo = needTodo;
    }

    public boolean getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(boolean recommendTag) {
        this.recommendTag = recommendTag;
    }

    /**
     * Which feature an entry opens. CleanMoreViewModel uses each constant from VIRUS_SCANNER
     * through QQ_CLEAN, one per entry, and none of the SUGGEST_ or USE_ ones.
     */
    public enum SecurityEntryItemType {
        SUGGEST_FIREWALL,
        SUGGEST_STORAGE,
        SUGGEST_LOCKER,
        SUGGEST_APP_LIST,
        SUGGEST_OVRELAY,
        SUGGEST_NOTI,
        SUGGEST_OPS,
        USE_WX,
        USE_APP_MANAGER,
        USE_NOTI_CLEAN,
        USE_RUBBISH,
        USE_PIC,
        VIRUS_SCANNER,
        NOTIFI_CLEAN,
        PHONE_SPEED,
        TIKTOK_CLEAN,
        PIC_CLEAN,
        CPU_COOL,
        WIFI_SPEED,
        WX_CLEAN,
        RUBBISH_CLEAN,
        XIGUA_CLEAN,
        QQ_CLEAN
    }
}
