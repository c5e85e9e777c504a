// Stand-in for the host platform: the base of the licence models.
package com.intellij.common.model;

public abstract class BaseModel {
}
