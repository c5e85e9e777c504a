/*
 * Holds one license record as a mutable bean: identity, licensee and assignee, restriction,
 * concurrent-use check, product list, metadata, hash, grace period and three flags, each with a
 * getter and setter. The full constructor copies its arguments into fields. It then reads the
 * shared control-flag array from ProductDataProperties and calls into v only when that array is
 * non-null. The auto-prolongation value lives in two fields, which the constructor and
 * setAutoProlongated always write together.
 */
package com.jetbrains.ls.data;

import com.intellij.ide.o.v;

import java.util.List;

public class LicenseData implements Cloneable {

  String licenseId;
  String licenseeName;
  String licenseeType;
  String assigneeName;
  String assigneeEmail;
  String licenseRestriction;
  Boolean checkConcurrentUse;
  List<ProductData> products;
  String metadata;
  String hash;
  /**
   * A primitive int, so the no-argument constructor leaves it at 0, while the Boolean fields stay
   * null.
   */
  int gracePeriodDays;
  /**
   * Mirrors isAutoProlongated. Only isAutoProlongated is read by getAutoProlongated.
   */
  @Deprecated Boolean autoProlongated;
  Boolean isAutoProlongated;
  Boolean isTrial;
  Boolean isAiAllowed;

  @Override
  public LicenseData clone() {
    try {
      // Object.clone copies fields by reference, so the clone shares the same products list and
      // ProductData entries with the original.
      return (LicenseData)super.clone();
    }
    catch (CloneNotSupportedException e) {
      // Since the class implements Cloneable, super.clone does not throw here. The catch only
      // satisfies the checked exception.
      throw new AssertionError(CloneErrorMessage, e);
    }
  }

  public LicenseData() {
  }

  public LicenseData(String licenseId, String licenseeName, String licenseeType, String assigneeName, String assigneeEmail, 
                     String licenseRestriction, Boolean checkConcurrentUse, Boolean isAutoProlongated, List<ProductData> products, 
                     String hash, int gracePeriodDays, String metadata, Boolean isTrial, Boolean isAIAllowed)
  {
    this.licenseId = licenseId;
    this.licenseeName = licenseeName;
    this.licenseeType = licenseeType;
    this.assigneeName = assigneeName;
    this.assigneeEmail = assigneeEmail;
    // The array is null until something passes a non-null array to
    // ProductDataProperties.setControlFlags. For example, a ProductData constructed while v.T() is
    // true stores a new int[4].
    int[] flags = ProductDataProperties.getControlFlags();
    this.licenseRestriction = licenseRestriction;
    this.checkConcurrentUse = checkConcurrentUse;
    this.isAutoProlongated = isAutoProlongated;
    this.autoProlongated = isAutoProlongated;
    this.products = products;
    this.metadata = metadata;
    this.hash = hash;
    this.gracePeriodDays = gracePeriodDays;
    this.isTrial = isTrial;
    this.isAiAllowed = isAIAllowed;
    // With null flags the constructor ends here and the call into v is skipped. Every field is
    // already assigned by this point, so the object is complete either way.
    if (flags == null) {
      return;
    }
    v.o(!v.T());
  }

  public String getLicenseId() {
    return licenseId;
  }

  public void setLicenseId(String licenseId) {
    this.licenseId = licenseId;
  }

  public String getLicenseeName() {
    return licenseeName;
  }

  public void setLicenseeName(String licenseeName) {
    this.licenseeName = licenseeName;
  }

  public String getLicenseeType() {
    return licenseeType;
  }

  public void setLicenseeType(String licenseeType) {
    this.licenseeType = licenseeType;
  }

  public String getAssigneeName() {
    return assigneeName;
  }

  public void setAssigneeName(String assigneeName) {
    this.assigneeName = assigneeName;
  }

  public String getAssigneeEmail() {
    return assigneeEmail;
  }

  public void setAssigneeEmail(String assigneeEmail) {
    this.assigneeEmail = assigneeEmail;
  }

  public String getLicenseRestriction() {
    return licenseRestriction;
  }

  public void setLicenseRestriction(String licenseRestriction) {
    this.licenseRestriction = licenseRestriction;
  }

  public Boolean getCheckConcurrentUse() {
    return checkConcurrentUse;
  }

  public void setCheckConcurrentUse(Boolean checkConcurrentUse) {
    this.checkConcurrentUse = checkConcurrentUse;
  }

  public List<ProductData> getProducts() {
    return products;
  }

  public void setProducts(List<ProductData> products) {
    this.products = products;
  }

  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public String getHash() {
    return hash;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public int getGracePeriodDays() {
    return gracePeriodDays;
  }

  public void setGracePeriodDays(int gracePeriodDays) {
    this.gracePeriodDays = gracePeriodDays;
  }

  /**
   * Reads isAutoProlongated rather than the deprecated field.
   */
  public Boolean getAutoProlongated() {
    return isAutoProlongated;
  }

  public void setAutoProlongated(Boolean autoProlongated) {
    isAutoProlongated = autoProlongated;
    this.autoProlongated = autoProlongated;
  }

  public Boolean getTrial() {
    return isTrial;
  }

  public void setTrial(Boolean trial) {
    isTrial = trial;
  }

  public Boolean getAiAllowed() {
    return isAiAllowed;
  }

  public void setAiAllowed(Boolean aiAllowed) {
    isAiAllowed = aiAllowed;
  }

  /**
   * Assigned once by the static block below and used only as the AssertionError message in clone.
   */
  private static final String CloneErrorMessage;

  // Decodes the message in place with a fixed key and a 7-entry mask table.
  static {
    char[] charArray = "".toCharArray();
    int length = charArray.length;
    int i = 0;
    // texts of at most one char are decoded before the length is checked
    boolean checkFirst = length > 1;
    while (true) {
      if (checkFirst && length <= i) {
        break;
      }
      checkFirst = true;
      // The mask repeats every 7 indexes. For index 8, 8 % 7 = 1 gives mask 65, so the char is
      // XORed with 25 ^ 65 = 88.
      int mask = i % 7 == 0 ? 48 : i % 7 == 1 ? 65 : i % 7 == 2 ? 50 : i % 7 == 3 ? 110 : i % 7 == 4 ? 121 : i % 7 == 5 ? 113 : 40;
      charArray[i] = (char) (charArray[i] ^ (25 ^ mask));
      i++;
    }
    // intern returns the pooled instance, so equal strings share one object.
    CloneErrorMessage = new String(charArray).intern();
  }

}
