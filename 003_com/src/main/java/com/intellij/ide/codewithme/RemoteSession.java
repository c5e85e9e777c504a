package com.intellij.ide.codewithme;

import com.intellij.ide.channel.AgreementHolder;

import java.util.Date;

// A licence held on a licence server: the server's address, the product it is for and the time it is valid.
public class RemoteSession implements AgreementHolder {
  private final String endpoint;
  private final String product;
  private final Date timestamp;
  private final Date expiration;
  private final long key;
  private FlagHolder owner;
  private com.intellij.ide.diagnostics.PluginInfo plugin;
  private com.intellij.ide.diagnostics.BuildInfo buildInfo;

  // The licence session of one plug-in of a licensing session, with the build's info it is checked against.
  public RemoteSession(FlagHolder owner, com.intellij.ide.diagnostics.PluginInfo plugin,
                       com.intellij.ide.diagnostics.BuildInfo buildInfo, long key) {
    this(null, null, null, null, (char)(key >>> 48), (char)(key << 16 >>> 48), (int)(key << 32 >>> 32));
    this.owner = owner;
    this.plugin = plugin;
    this.buildInfo = buildInfo;
  }

  public RemoteSession(String endpoint, String product, Date timestamp, Date expiration, char keyHigh, char keyMiddle, int keyLow) {
    this.endpoint = endpoint;
    this.product = product;
    this.timestamp = timestamp;
    this.expiration = expiration;
    this.key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
  }
}
