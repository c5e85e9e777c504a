package com.intellij.ide.codewithme;

import com.intellij.license.model.License;

// A licence that comes with its own asset (id and text) the agreement request names.
public abstract class AssetLicenseBase implements License {
}
