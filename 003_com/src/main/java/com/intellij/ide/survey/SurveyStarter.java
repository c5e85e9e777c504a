package com.intellij.ide.survey;

import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.feedback.CommandContext;
import com.intellij.ide.feedback.ConsentPanel;
import com.intellij.ide.feedback.PanelMode;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.remote.Channel;
import com.intellij.openapi.application.ApplicationStarter;

import java.util.HashMap;
import java.util.List;

// `survey JOB [KEY]`: runs one of the survey's jobs with the given key: browser (a browser session opens its page),
// sharing (the sharing settings panel is set up), launcher (the survey's action launcher
// offers its action), tasks (a cancel task runs its action, a named action is performed), consent (the data-sharing
// consent panel is built as the host shows it).
public class SurveyStarter implements ApplicationStarter {

  @Override
  public void main(List<String> args) {
    String job = args.size() > 1 ? args.get(1) : "browser";
    long key = args.size() > 2 ? Long.parseLong(args.get(2)) : 0L;
    Channel channel = new Channel() {};
    CommandContext context = null;
    AgreementListener listener = String::valueOf;
    try {
      switch (job) {
        case "browser" -> new RemoteBrowserSession(channel, context, key, listener, new HashMap<>()).openLink(key);
        case "sharing" -> new SharingSettingsPanel(channel, new ActionRegistry() {}, listener, context, key, ActionPresentation.DEFAULT);
        case "launcher" -> new ActionLauncher(key, new ActionRegistry() {}, listener);
        case "consent" -> new ConsentPanel(key, context, () -> System.out.println("answered"), PanelMode.HOST, job);
        case "tasks" -> {
          new CancelTaskRunner(job, true, () -> System.out.println("cancelled")).execute(key);
          new NamedAction(() -> System.out.println("performed"), job).handle((char) (key >>> 48), (char) (key >>> 32), (int) key);
        }
        default -> throw new IllegalArgumentException("unknown job " + job);
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
