/*
 * Replacement for CretinAutoUpdateLibrary's version model (the library is not served by any
 * registry): the app's version data implements it.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public interface LibraryUpdateEntity {

    int getAppVersionCode();

    int forceAppUpdateFlag();

    String getAppVersionName();

    String getAppApkUrls();

    String getAppUpdateLog();

    String getAppHasAffectCodes();

    String getAppApkSize();

    String getFileMd5Check();
}
