/*
 * Replacement for CretinAutoUpdateLibrary's settings (the library is not served by any registry).
 * The check uses the model class and the update activity; download and notification settings
 * belong to that activity and are accepted as they are.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {

    private Class<?> customActivityClass;
    private LibraryUpdateEntity modelClass;

    /**
     * This setter and the ones through setCustomDownloadConnectionCreator store nothing; the
     * library keeps and applies them.
     */
    public UpdateConfig setDebug(boolean debug) {
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        return this;
    }

    public UpdateConfig setCustomDownloadConnectionCreator(Object creator) {
        return this;
    }

    public UpdateConfig setCustomActivityClass(Class<?> customActivityClass) {
        this.customActivityClass = customActivityClass;
        return this;
    }

    public Class<?> getCustomActivityClass() {
        return customActivityClass;
    }

    /** An instance of the app's model; version JSON is parsed into its class. */
    public UpdateConfig setModelClass(LibraryUpdateEntity modelClass) {
        this.modelClass = modelClass;
        return this;
    }

    public LibraryUpdateEntity getModelClass() {
        return modelClass;
    }
}
