/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): installs effect and caption-style packages
 * by id. The id is the package file name up to its first dot ("assets:/<uuid>.2.videofx" gives "<uuid>"); it is
 * handed back through the StringBuilder. Installing an id twice answers ALREADY_INSTALLED. The package and its
 * licence file are not read: the stand-in checks no licence and unpacks nothing. */
package com.meicam.sdk;

import java.util.HashSet;
import java.util.Set;

public class NvsAssetPackageManager {
    public static final int ASSET_PACKAGE_TYPE_VIDEOFX = 0;

    public static final int ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR = 0;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NAME = 1;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED = 2;

    private final Set<String> installed = new HashSet<>();

    NvsAssetPackageManager() {
    }

    public int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous,
                                   StringBuilder assetPackageId) {
        if (assetPackageFilePath == null) {
            return ASSET_PACKAGE_MANAGER_ERROR_NAME;
        }
        String name = assetPackageFilePath.substring(assetPackageFilePath.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        String id = dot < 0 ? name : name.substring(0, dot);
        if (id.isEmpty()) {
            return ASSET_PACKAGE_MANAGER_ERROR_NAME;
        }
        if (assetPackageId != null) {
            assetPackageId.setLength(0);
            assetPackageId.append(id);
        }
        return installed.add(id) ? ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR : ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
    }
}
