package com.intellij.ide.survey;

import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.feedback.CommandContext;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.remote.Channel;

// Base of the survey and sharing panels' models: the channel, registry, agreement listener and session they act on.
abstract class BaseRemoteAction extends RemoteModelProxy {

  final Channel channel;
  final ActionRegistry registry;
  final AgreementListener agreementListener;
  final CommandContext context;

  BaseRemoteAction(Channel channel, ActionRegistry registry, AgreementListener agreementListener, long key,
                   CommandContext context, ActionPresentation presentation) {
    super(presentation, key);
    this.channel = channel;
    this.registry = registry;
    this.agreementListener = agreementListener;
    this.context = context;
  }
}
