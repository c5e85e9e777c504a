package com.intellij.ide.codewithme;

import com.intellij.ide.channel.AgreementHolder;
import com.intellij.license.model.License;

// A licence that comes with its own asset (id and text) the agreement request names.
public abstract class AssetLicenseBase implements License, AgreementHolder {
  public abstract String getFamilyKey(long key);

  public abstract String getName(long key);

  public abstract Object getAssetException(long key);
}
