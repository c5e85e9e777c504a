package com.intellij.ide.survey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.ide.BrowserUtil;
import com.intellij.idea.Main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

// One test per survey job started from the command line; each stops where a class loads its emptied string table
// (a second load of the same class in this JVM reports NoClassDefFoundError, hence LinkageError).
class SurveyJobsTest {

  @Test
  void theBrowserSessionStopsBeforeItOpensAPage() {
    int opened = BrowserUtil.INSTANCE.getOpened().size();
    assertThrows(LinkageError.class, () -> Main.INSTANCE.run(List.of("survey", "browser", "7")));
    assertEquals(opened, BrowserUtil.INSTANCE.getOpened().size());
  }

  @Test
  void theSharingSettingsPanelStopsWhereItLoadsItsStringTable() {
    assertThrows(LinkageError.class, () -> Main.INSTANCE.run(List.of("survey", "sharing")));
  }

  @Test
  void theActionLauncherStopsWhereItLoadsItsStringTable() {
    assertThrows(LinkageError.class, () -> Main.INSTANCE.run(List.of("survey", "launcher")));
  }

  @Test
  void theConsentPanelStopsWhereItLoadsItsStringTable() {
    assertThrows(LinkageError.class, () -> Main.INSTANCE.run(List.of("survey", "consent", "5")));
  }

  @Test
  void aCancelTaskStopsBeforeItRunsItsAction() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      assertThrows(LinkageError.class, () -> Main.INSTANCE.run(List.of("survey", "tasks")));
    } finally {
      System.setOut(out);
    }
    assertFalse(printed.toString().contains("cancelled"));
  }
}
