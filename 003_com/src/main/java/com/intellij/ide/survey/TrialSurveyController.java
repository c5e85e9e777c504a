package com.intellij.ide.survey;

import com.intellij.account.model.AgreementHolder;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.remote.Channel;
import com.intellij.ide.remote.DialogService;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.consent.RemoteGateway;
import com.intellij.ide.feedback.CommandContext;
import com.intellij.ide.trial.feedback.FeedbackResult;
import com.intellij.ide.statistics.RemoteEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class TrialSurveyController extends BaseRemoteAction implements SurveyHost {

  private static final Logger LOG;

  private final List<Listener> actions;

  private final RemoteGateway state;

  private final Executor executor;

  private static final String[] strings;

  private static final String[] decodedStrings;

  public TrialSurveyController(
      @NotNull Channel channel,
      @NotNull ActionRegistry registry,
      @NotNull AgreementListener agreementListener,
      @NotNull CommandContext commandContext,
      @NotNull RemoteHandlerB remoteHandler,
      @NotNull long key,
      @NotNull List<Listener> actions,
      @NotNull Executor executor) throws IllegalAccessException {
    super(
        channel,
        registry,
        agreementListener,
        key ^ 0x5186eee07a10L,
        commandContext,
        (ActionPresentation) ReflectionLookup.resolveField(4987199907196978445L, key).get(null));
    long requireKey = key ^ 0x2750fc174b9eL;
    long registrationKey = key ^ 0x69bbd4921d5cL;
    long listenerKey = key ^ 0x69bbd4921d5cL;
    long gatewayKey = key ^ 0x74c4cc3a3450L;
    long handlersKey = key ^ 0x3d8822f00092L;
    try {
      this.executor = executor;
      call(
          null,
          ReflectionLookup.packArgs(requireKey, actions),
          ReflectionLookup.resolveMethod(5032882485830919602L, key));
      this.actions = new ArrayList<>();
      call(
          this,
          ReflectionLookup.pack(
              ReflectionLookup.resolveField(4987322276845788820L, key).get(null),
              (Consumer<NotificationData>)
                  notification -> {
                    try {
                      long callKey = 75514115046147L;
                      call(
                          remoteHandler,
                          ReflectionLookup.pack(
                              ReflectionLookup.resolveField(-5080943007068986658L, callKey).get(null),
                              notification,
                              callKey ^ 0x1e09e53c99f1L),
                          ReflectionLookup.resolveMethod(-5085693071277851492L, callKey));
                    } catch (Throwable t) {
                      throw rethrow(t);
                    }
                  },
              registrationKey),
          ReflectionLookup.resolveMethod(4972410888525599599L, key));
      call(
          remoteHandler,
          ReflectionLookup.pack(
              ReflectionLookup.resolveField(4987322276845788820L, key).get(null),
              (Consumer<NotificationData>)
                  notification -> {
                    try {
                      long callKey = 116129247694638L;
                      call(
                          this,
                          ReflectionLookup.pack(
                              ReflectionLookup.resolveField(-8263559472167004429L, callKey).get(null),
                              notification,
                              callKey ^ 0x333997b2addcL),
                          ReflectionLookup.resolveMethod(-8278171885024588882L, callKey));
                    } catch (Throwable t) {
                      throw rethrow(t);
                    }
                  },
              listenerKey),
          ReflectionLookup.resolveMethod(4984955912901077203L, key));
      Object fieldA = ReflectionLookup.resolveField(5032974847726110135L, key).get(this);
      call(
          fieldA,
          ReflectionLookup.packArgs(remoteHandler),
          ReflectionLookup.resolveMethod(5108889329063399301L, key));
      Object fieldB = ReflectionLookup.resolveField(5032974847726110135L, key).get(this);
      call(
          fieldB,
          ReflectionLookup.packArgs(actions),
          ReflectionLookup.resolveMethod(5093387778129401176L, key));
      state = new RemoteGateway(gatewayKey, commandContext, agreementListener, registry);
      call(
          this,
          ReflectionLookup.packArgs(handlersKey, registry),
          ReflectionLookup.resolveMethod(5033040171049796839L, key));
      Iterator iterator =
          (Iterator)
              call(
                  actions,
                  ReflectionLookup.packArgs(),
                  ReflectionLookup.resolveMethod(5052885525898166641L, key));
      while ((Boolean)
          call(
              iterator,
              ReflectionLookup.packArgs(),
              ReflectionLookup.resolveMethod(5052082789208775253L, key)))
      {
        Listener listener =
            (Listener)
                call(
                    iterator,
                    ReflectionLookup.packArgs(),
                    ReflectionLookup.resolveMethod(5052125287226391580L, key));
        call(
            listener,
            ReflectionLookup.pack(
                ReflectionLookup.resolveField(4982814852449214235L, key).get(null),
                (Consumer<TaskProvider>)
                    task -> {
                      try {
                        long callKey = 79743777442851L;
                        call(
                            this,
                            ReflectionLookup.pack(
                                ReflectionLookup.resolveField(1030433654921090161L, callKey).get(null),
                                task,
                                callKey ^ 0x12212ebb2ed1L),
                            ReflectionLookup.resolveMethod(1014197904982821027L, callKey));
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    },
                listenerKey),
            ReflectionLookup.resolveMethod(4984955912901077203L, key));
        call(
            listener,
            ReflectionLookup.pack(
                ReflectionLookup.resolveField(4987322276845788820L, key).get(null),
                (Consumer<NotificationData>)
                    notification -> {
                      try {
                        long callKey = 85926703340149L;
                        call(
                            this,
                            ReflectionLookup.pack(
                                ReflectionLookup.resolveField(1732434265318376360L, callKey).get(null),
                                notification,
                                callKey ^ 0x1481bb9d3887L),
                            ReflectionLookup.resolveMethod(1748840587308850933L, callKey));
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    },
                listenerKey),
            ReflectionLookup.resolveMethod(4984955912901077203L, key));
        call(
            listener,
            ReflectionLookup.pack(
                ReflectionLookup.resolveField(4984438552040477306L, key).get(null),
                (Consumer<RemoteEvent>)
                    event -> {
                      try {
                        long callKey = 44033124490937L;
                        call(
                            this,
                            ReflectionLookup.pack(
                                ReflectionLookup.resolveField(6691362477419039626L, callKey).get(null),
                                event,
                                callKey ^ 0x72aba7827c4bL),
                            ReflectionLookup.resolveMethod(6667938881155570233L, callKey));
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    },
                listenerKey),
            ReflectionLookup.resolveMethod(4984955912901077203L, key));
      }
      call(
          this,
          ReflectionLookup.pack(
              ReflectionLookup.resolveField(4984627184967503468L, key).get(null),
              (Consumer<ActionHandler>)
                  handler -> {
                    try {
                      long callKey = 69422491737536L;
                      long presentationKey = callKey ^ 0xe29f49adf77L;
                      long handlerKey = callKey ^ 0x65844bc9bf32L;
                      call(
                          handler,
                          ReflectionLookup.pack(
                              ReflectionLookup.resolveField(-6969784510430571453L, callKey).get(null),
                              presentationKey,
                              (Supplier<ActionPresentation>)
                                  () -> {
                                    try {
                                      return (ActionPresentation)
                                          ReflectionLookup.resolveField(7530976806324824248L, 121658648587004L)
                                              .get(null);
                                    } catch (Throwable t) {
                                      throw rethrow(t);
                                    }
                                  }),
                          ReflectionLookup.resolveMethod(-6942768243595395595L, callKey));
                      call(
                          remoteHandler,
                          ReflectionLookup.pack(
                              ReflectionLookup.resolveField(-6942908088460012315L, callKey).get(null),
                              handler,
                              handlerKey),
                          ReflectionLookup.resolveMethod(-6942150849352934817L, callKey));
                      actions.forEach(
                          (Consumer<Listener>)
                              item -> {
                                try {
                                  long itemKey = 1828958123881L;
                                  call(
                                      item,
                                      ReflectionLookup.pack(
                                          ReflectionLookup.resolveField(3822689026774941260L, itemKey)
                                              .get(null),
                                          handler,
                                          itemKey ^ 0x5b0e335a159bL),
                                      ReflectionLookup.resolveMethod(3819536402802536694L, itemKey));
                                } catch (Throwable t) {
                                  throw rethrow(t);
                                }
                              });
                    } catch (Throwable t) {
                      throw rethrow(t);
                    }
                  },
              registrationKey),
          ReflectionLookup.resolveMethod(4972410888525599599L, key));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void requireTrialAction(long key, List<Listener> actions) {
    try {
      boolean listEmpty =
          (Boolean)
              call(
                  actions,
                  ReflectionLookup.packArgs(),
                  ReflectionLookup.resolveMethod(958020453428450910L, key));
      if (listEmpty) {
        throw new IllegalArgumentException(
            decodeString(1685822340 - 22521, 1685822340 - 8286, (int) key));
      }
      if (!ContainerUtil.exists(actions, action -> action instanceof TrialStep)) {
        throw new IllegalStateException(
            decodeString(1685822340 - 22522, -1685822340 - -11518, (int) key));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void attachHandlers(long key, ActionRegistry registry) {
    try {
      long handlerKey = key ^ 0x1481d2a17b4L;
      long registerKey = key ^ 0x79ef5fa06529L;
      call(
          this,
          ReflectionLookup.packArgs(
              ReflectionLookup.resolveField(4998639815954620066L, key).get(null),
              ReflectionLookup.resolveField(4997045877729127063L, key).get(null),
              handlerKey,
              (Function<Listener, Runnable>)
                  listener -> {
                    if (listener instanceof RemoteHandlerB) {
                      return null;
                    }
                    return () -> {
                      try {
                        long runKey = 16051547293786L;
                        call(
                            this,
                            ReflectionLookup.pack(
                                ReflectionLookup.resolveField(5393129899848754454L, runKey).get(null),
                                (Listener)
                                    ContainerUtil.find(
                                        (List) ReflectionLookup.resolveField(5389585738815425188L, runKey)
                                            .get(this),
                                        item -> item instanceof RemoteHandlerB),
                                runKey ^ 0x543eaffa6aa8L),
                            ReflectionLookup.resolveMethod(5362205510922865882L, runKey));
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    };
                  }),
          ReflectionLookup.resolveMethod(4992424155471993729L, key));
      call(
          this,
          ReflectionLookup.pack(
              ReflectionLookup.resolveField(5017836421564933418L, key).get(null), registry, registerKey),
          ReflectionLookup.resolveMethod(5038204520856355675L, key));
      call(
          this,
          ReflectionLookup.pack(
              ReflectionLookup.resolveField(4997045877729127063L, key).get(null),
              (Listener)
                  ContainerUtil.find(
                      (List) ReflectionLookup.resolveField(4992955408126625061L, key).get(this),
                      item -> item instanceof RemoteHandlerB),
              registerKey),
          ReflectionLookup.resolveMethod(5038204520856355675L, key));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // keyHigh, keyMid and keyLow are the parts of the lookup key used for ReflectionAccess
  static List buildActions(
      @NotNull SurveyHost host, List<Listener> listeners, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long messageKey = key ^ 0x3542264c86a6L;
      long actionKey = key ^ 0x5581e28a685dL;
      int actionKeyHigh = (int) (actionKey >>> 48);
      int actionKeyMid = (int) (actionKey << 16 >>> 48);
      int actionKeyLow = (int) (actionKey << 32 >>> 32);
      ArrayList result = new ArrayList<>();
      Iterator iterator =
          (Iterator)
              call(
                  listeners,
                  ReflectionLookup.packArgs(),
                  ReflectionLookup.resolveMethod(6765912048688601739L, key));
      while ((Boolean)
          call(
              iterator,
              ReflectionLookup.packArgs(),
              ReflectionLookup.resolveMethod(6766296923682259375L, key)))
      {
        Listener listener =
            (Listener)
                call(
                    iterator,
                    ReflectionLookup.packArgs(),
                    ReflectionLookup.resolveMethod(6766355636602316774L, key));
        if (listener instanceof SurveyStep) {
          Object text =
              call(
                  null,
                  ReflectionLookup.pack(
                      decodeString(-433317420 - -(char) -1511, -433186350 + -(char) -22840, (int) key),
                      messageKey,
                      new Object[0]),
                  ReflectionLookup.resolveMethod(6761937357780358615L, key));
          Object action =
              call(
                  null,
                  ReflectionLookup.packArgs(
                      (char) actionKeyHigh,
                      (char) actionKeyMid,
                      text,
                      (Supplier<CompletionStage<Void>>) host::runSecondaryAction,
                      actionKeyLow),
                  ReflectionLookup.resolveMethod(6782837888149976060L, key));
          call(
              result,
              ReflectionLookup.packArgs(action),
              ReflectionLookup.resolveMethod(6709315003165086847L, key));
        }
        if (listener instanceof OptionsModel) {
          Object actionId =
              call(
                  null,
                  ReflectionLookup.pack(
                      decodeString(-433317420 - -(char) -1512, 433317420 - (char) -565, (int) key),
                      messageKey,
                      new Object[0]),
                  ReflectionLookup.resolveMethod(6761937357780358615L, key));
          Object actionText =
              call(
                  null,
                  ReflectionLookup.pack(
                      decodeString(-433317420 - -(char) -1513, 433317420 - (char) -3516, (int) key),
                      messageKey,
                      new Object[0]),
                  ReflectionLookup.resolveMethod(6761937357780358615L, key));
          Object action =
              call(
                  null,
                  ReflectionLookup.pack(
                      actionId,
                      actionText,
                      (Supplier<CompletionStage<Void>>) host::startTrialSurvey),
                  ReflectionLookup.resolveMethod(6782872087841593923L, key));
          call(
              result,
              ReflectionLookup.packArgs(action),
              ReflectionLookup.resolveMethod(6709315003165086847L, key));
        }
        if (listener instanceof TrialStep) {
          Object text =
              call(
                  null,
                  ReflectionLookup.pack(
                      decodeString(-433317420 - -(char) -1514, -433186350 + -(char) -1784, (int) key),
                      messageKey,
                      new Object[0]),
                  ReflectionLookup.resolveMethod(6761937357780358615L, key));
          Object action =
              call(
                  null,
                  ReflectionLookup.packArgs(
                      (char) actionKeyHigh,
                      (char) actionKeyMid,
                      text,
                      (Supplier<CompletionStage<Void>>) host::runPrimaryAction,
                      actionKeyLow),
                  ReflectionLookup.resolveMethod(6782837888149976060L, key));
          call(
              result,
              ReflectionLookup.packArgs(action),
              ReflectionLookup.resolveMethod(6709315003165086847L, key));
        }
      }
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> runPrimaryAction() {
    try {
      long key = 52597770930122L;
      long selectKey = key ^ 0x7571ba4fe538L;
      long taskKey = key ^ 0x51ba6403136fL;
      long statusKey = key ^ 0x70c1d132e344L;
      long startKey = key ^ 0x328d0bb9f356L;
      TrialStep trialStep =
          (TrialStep)
              ContainerUtil.find(
                  (List) ReflectionLookup.resolveField(-4225635513472694988L, key).get(this),
                  item -> item instanceof TrialStep);
      call(
          this,
          ReflectionLookup.pack(
              ReflectionLookup.resolveField(-4231098456783951226L, key).get(null), trialStep, selectKey),
          ReflectionLookup.resolveMethod(-4180958043732278454L, key));
      TaskProvider task =
          (TaskProvider)
              call(
                  trialStep,
                  ReflectionLookup.packArgs(
                      taskKey, ReflectionLookup.resolveField(-4199625521479108167L, key).get(null)),
                  ReflectionLookup.resolveMethod(-4202264299782281621L, key));
      Object statusNow =
          call(
              task,
              ReflectionLookup.packArgs(statusKey),
              ReflectionLookup.resolveMethod(-4204700590705021273L, key));
      if (statusNow
          == (FeedbackResult) ReflectionLookup.resolveField(-4211166643509842170L, key).get(null))
      {
        call(
            trialStep,
            ReflectionLookup.packArgs(startKey),
            ReflectionLookup.resolveMethod(-4229297375111517515L, key));
      }
      return (CompletableFuture)
          call(
              null,
              ReflectionLookup.packArgs(null),
              ReflectionLookup.resolveMethod(-4190119434223054144L, key));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> runSecondaryAction() {
    try {
      long key = 56702521803448L;
      long messageKey = key ^ 0x35a4d5ca58adL;
      long errorKey = key ^ 0x701c3d61f369L;
      long selectKey = key ^ 0x6935f097a04aL;
      Listener surveyStep =
          (Listener)
              ContainerUtil.find(
                  (List) ReflectionLookup.resolveField(-9211661517404569530L, key).get(this),
                  item -> item instanceof SurveyStep);
      if (surveyStep == null) {
        String errorMessage =
            (String)
                call(
                    null,
                    ReflectionLookup.pack(
                        decodeString(363588180 - 7282, -363588180 - -26803, (int) key),
                        messageKey,
                        new Object[0]),
                    ReflectionLookup.resolveMethod(-8945210070535779364L, key));
        call(
            this,
            ReflectionLookup.packArgs(
                ReflectionLookup.resolveField(-9165114474238820332L, key).get(null),
                errorMessage,
                errorKey,
                new ActionItem[0]),
            ReflectionLookup.resolveMethod(-9164949074324476319L, key));
        return (CompletableFuture)
            call(
                null,
                ReflectionLookup.packArgs(new IllegalArgumentException(errorMessage)),
                ReflectionLookup.resolveMethod(-9211329489683318547L, key));
      }
      call(
          this,
          ReflectionLookup.pack(
              ReflectionLookup.resolveField(-9207044174368985100L, key).get(null), surveyStep, selectKey),
          ReflectionLookup.resolveMethod(-9184989684254718408L, key));
      return (CompletableFuture)
          call(
              null,
              ReflectionLookup.packArgs(null),
              ReflectionLookup.resolveMethod(-9175054172612667470L, key));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> startTrialSurvey() {
    try {
      long key = 58250324635561L;
      long presentationKey = key ^ 0x34db5372c124L;
      long optionsKey = key ^ 0x6e5d90d44d5bL;
      long taskKey = key ^ 0x4a964e98bb0cL;
      long statusKey = key ^ 0x6bedfba94b27L;
      long acceptedKey = key ^ 0x21d155f648bL;
      long declinedKey = key ^ 0x60ef8c40f11fL;
      if (ShowTrialSurveyOption.isTrialSurveyEnabled()) {
        ActionPresentation presentation =
            (ActionPresentation)
                call(
                    this,
                    ReflectionLookup.packArgs(presentationKey),
                    ReflectionLookup.resolveMethod(7866454054180060430L, key));
        if (presentation
            == (ActionPresentation) ReflectionLookup.resolveField(7914581421020311021L, key).get(null))
        {
          OptionsModel optionsModel =
              (OptionsModel)
                  ContainerUtil.find(
                      (List) ReflectionLookup.resolveField(7870213864027385175L, key).get(this),
                      item -> item instanceof OptionsModel);
          call(
              this,
              ReflectionLookup.pack(
                  ReflectionLookup.resolveField(7866387164994192101L, key).get(null),
                  optionsModel,
                  optionsKey),
              ReflectionLookup.resolveMethod(7897444455242607401L, key));
          return (CompletableFuture)
              call(
                  null,
                  ReflectionLookup.packArgs(null),
                  ReflectionLookup.resolveMethod(7906825330914441891L, key));
        }
      }
      TaskProvider task =
          (TaskProvider)
              call(
                  this,
                  ReflectionLookup.packArgs(
                      taskKey, ReflectionLookup.resolveField(7914220901703946714L, key).get(null)),
                  ReflectionLookup.resolveMethod(7919053110269909135L, key));
      Object status =
          call(
              task,
              ReflectionLookup.packArgs(statusKey),
              ReflectionLookup.resolveMethod(7910287126707390148L, key));
      boolean decisionTaken =
          status == (FeedbackResult) ReflectionLookup.resolveField(7921256785611360101L, key).get(null);
      Object surveyEvent = ReflectionLookup.resolveField(7910196229856999419L, key).get(null);
      Object eventData =
          call(
              null,
              ReflectionLookup.packArgs(),
              ReflectionLookup.resolveMethod(7913200519766648398L, key));
      call(
          this,
          ReflectionLookup.pack(surveyEvent, eventData, optionsKey),
          ReflectionLookup.resolveMethod(7897444455242607401L, key));
      CompletableFuture startSurveyAction;
      if (decisionTaken) {
        Object gateway = ReflectionLookup.resolveField(7870643720217817276L, key).get(this);
        Object acceptedData =
            call(
                null,
                ReflectionLookup.packArgs(),
                ReflectionLookup.resolveMethod(7929286944055907199L, key));
        startSurveyAction =
            (CompletableFuture)
                call(
                    gateway,
                    ReflectionLookup.packArgs(acceptedData, acceptedKey),
                    ReflectionLookup.resolveMethod(7866629951397052198L, key));
      } else {
        Object gateway = ReflectionLookup.resolveField(7870643720217817276L, key).get(this);
        startSurveyAction =
            (CompletableFuture)
                call(
                    gateway,
                    ReflectionLookup.packArgs(declinedKey),
                    ReflectionLookup.resolveMethod(7866114371255799189L, key));
      }
      return (CompletableFuture)
          call(
              startSurveyAction,
              ReflectionLookup.packArgs(
                  (BiFunction<AgreementHolder, Throwable, Void>)
                      (agreementHolder, error) -> {
                        try {
                          long callKey = 71993141865899L;
                          long reasonKey = callKey ^ 0x480f9f7e8eb1L;
                          long stateKey = callKey ^ 0x1bddd0998f59L;
                          long clearKey = callKey ^ 0x281df9eee1d0L;
                          long errorKey = callKey ^ 0x6c55ed4a13f9L;
                          if (error == null) {
                            RemoteEvent surveyReason =
                                decisionTaken
                                    ? (RemoteEvent)
                                        ReflectionLookup.resolveField(-5776033362653645729L, callKey)
                                            .get(null)
                                    : (RemoteEvent)
                                        ReflectionLookup.resolveField(-5823275122902840052L, callKey)
                                            .get(null);
                            call(
                                this,
                                ReflectionLookup.packArgs(reasonKey, surveyReason),
                                ReflectionLookup.resolveMethod(-5777770968299624957L, callKey));
                            Object stateField =
                                ReflectionLookup.resolveField(-5781254060895144455L, callKey).get(null);
                            Object holderState =
                                call(
                                    null,
                                    ReflectionLookup.packArgs(agreementHolder),
                                    ReflectionLookup.resolveMethod(-5774850308494686373L, callKey));
                            call(
                                this,
                                ReflectionLookup.pack(stateField, holderState, stateKey),
                                ReflectionLookup.resolveMethod(-5792985488712210133L, callKey));
                            call(
                                this,
                                ReflectionLookup.pack(
                                    ReflectionLookup.resolveField(-5774307303260262649L, callKey).get(null),
                                    null,
                                    clearKey),
                                ReflectionLookup.resolveMethod(-5777640945345073879L, callKey));
                            return null;
                          }
                          Object stateField =
                              ReflectionLookup.resolveField(-5781254060895144455L, callKey).get(null);
                          Object emptyState =
                              call(
                                  null,
                                  ReflectionLookup.packArgs(null),
                                  ReflectionLookup.resolveMethod(-5774850308494686373L, callKey));
                          call(
                              this,
                              ReflectionLookup.pack(stateField, emptyState, stateKey),
                              ReflectionLookup.resolveMethod(-5792985488712210133L, callKey));
                          Object errorField =
                              ReflectionLookup.resolveField(-5774307303260262649L, callKey).get(null);
                          Object errorState =
                              call(
                                  null,
                                  ReflectionLookup.packArgs(errorKey, error),
                                  ReflectionLookup.resolveMethod(-5777561765245563091L, callKey));
                          call(
                              this,
                              ReflectionLookup.pack(errorField, errorState, stateKey),
                              ReflectionLookup.resolveMethod(-5792985488712210133L, callKey));
                          return null;
                        } catch (Throwable t) {
                          throw rethrow(t);
                        }
                      },
                  ReflectionLookup.resolveField(7870681445006710456L, key).get(this)),
              ReflectionLookup.resolveMethod(7913108724072340661L, key));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static ParticipantItem createAction(
      char keyHigh, char keyMid, String text, Supplier<CompletionStage<Void>> action, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      ParticipantItem item =
          (ParticipantItem)
              call(
                  null,
                  ReflectionLookup.pack(text, text, action),
                  ReflectionLookup.resolveMethod(3926241381156106782L, key));
      return item;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static ParticipantItem createSurveyAction(
      String id,
      String text,
      Supplier<CompletionStage<Void>> action) {
    return new ActionStep(action, id, text);
  }

  @Override
  public void openSurveyInBrowser(long key) {
    try {
      long dialogKey = key ^ 0x13057a5f5d81L;
      long registryKey = key ^ 0x440a13601490L;
      long urlKey = key ^ 0x6f0c1e834fa2L;
      int urlKeyHigh = (int) (urlKey >>> 48);
      int urlKeyMid = (int) (urlKey << 16 >>> 48);
      int urlKeyLow = (int) (urlKey << 32 >>> 32);
      Object dialogSource = ReflectionLookup.resolveField(-4448296148812436104L, key).get(this);
      DialogService dialogService =
          (DialogService)
              call(
                  dialogSource,
                  ReflectionLookup.packArgs(dialogKey),
                  ReflectionLookup.resolveMethod(-4489753692030701497L, key));
      Object registry =
          call(
              this,
              ReflectionLookup.packArgs(
                  registryKey, ReflectionLookup.resolveField(-4445907645145439548L, key).get(null)),
              ReflectionLookup.resolveMethod(-4433180011067885805L, key));
      String capturedUrl =
          (String)
              call(
                  dialogService,
                  ReflectionLookup.packArgs(
                      (ActionRegistry) registry,
                      false,
                      (char) urlKeyHigh,
                      (char) urlKeyMid,
                      urlKeyLow),
                  ReflectionLookup.resolveMethod(-4489011053377511772L, key));
      BrowserUtil.browse(capturedUrl);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Invokes the method and rethrows the exception thrown by the invoked code itself
  private static Object call(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Fills the string table read by decodeString
  static {
    String[] decoded = new String[22];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u001b';
    int index = -1;
    int key = 92;
    boolean lastBlock = false;
    while (true) {
      String chunk = data.substring(++index, index + chunkLength);
      char[] chars = chunk.toCharArray();
      int position = 0;
      boolean decodeFirst = chars.length <= 1;
      while (decodeFirst || position < chars.length) {
        decodeFirst = false;
        int mask;
        switch (position % 7) {
          case 0:
            mask = 58;
            break;
          case 1:
            mask = 127;
            break;
          case 2:
            mask = 65;
            break;
          case 3:
            mask = 9;
            break;
          case 4:
            mask = 35;
            break;
          case 5:
            mask = 7;
            break;
          default:
            mask = 12;
            break;
        }
        chars[position] = (char) (chars[position] ^ (key ^ mask));
        position++;
      }
      decoded[count++] = new String(chars).intern();
      if ((index += chunkLength) < dataLength) {
        chunkLength = data.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      index = -1;
      key = 62;
      lastBlock = true;
    }
    strings = decoded;
    decodedStrings = new String[22];
    LOG = Logger.getInstance(TrialSurveyController.class);
  }

  private static String decodeString(int slotKey, int seed, int key) {
    int slot = (slotKey ^ key ^ 0x4f5c) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 168;
          break;
        case 1:
          shift = 47;
          break;
        case 2:
          shift = 251;
          break;
        case 3:
          shift = 151;
          break;
        case 4:
          shift = 73;
          break;
        case 5:
          shift = 232;
          break;
        case 6:
          shift = 113;
          break;
        case 7:
          shift = 166;
          break;
        case 8:
          shift = 32;
          break;
        case 9:
          shift = 194;
          break;
        case 10:
          shift = 53;
          break;
        case 11:
          shift = 189;
          break;
        case 12:
          shift = 26;
          break;
        case 13:
          shift = 162;
          break;
        case 14:
          shift = 15;
          break;
        case 15:
          shift = 112;
          break;
        case 16:
          shift = 158;
          break;
        case 17:
          shift = 50;
          break;
        case 18:
          shift = 247;
          break;
        case 19:
          shift = 201;
          break;
        case 20:
          shift = 210;
          break;
        case 21:
          shift = 137;
          break;
        case 22:
          shift = 129;
          break;
        case 23:
          shift = 37;
          break;
        case 24:
          shift = 48;
          break;
        case 25:
          shift = 57;
          break;
        case 26:
          shift = 213;
          break;
        case 27:
          shift = 138;
          break;
        case 28:
          shift = 89;
          break;
        case 29:
          shift = 35;
          break;
        case 30:
          shift = 83;
          break;
        case 31:
          shift = 9;
          break;
        case 32:
          shift = 111;
          break;
        case 33:
          shift = 40;
          break;
        case 34:
          shift = 170;
          break;
        case 35:
          shift = 41;
          break;
        case 36:
          shift = 45;
          break;
        case 37:
          shift = 221;
          break;
        case 38:
          shift = 20;
          break;
        case 39:
          shift = 22;
          break;
        case 40:
          shift = 254;
          break;
        case 41:
          shift = 65;
          break;
        case 42:
          shift = 101;
          break;
        case 43:
          shift = 23;
          break;
        case 44:
          shift = 133;
          break;
        case 45:
          shift = 33;
          break;
        case 46:
          shift = 78;
          break;
        case 47:
          shift = 114;
          break;
        case 48:
          shift = 150;
          break;
        case 49:
          shift = 49;
          break;
        case 50:
          shift = 59;
          break;
        case 51:
          shift = 195;
          break;
        case 52:
          shift = 106;
          break;
        case 53:
          shift = 220;
          break;
        case 54:
          shift = 145;
          break;
        case 55:
          shift = 127;
          break;
        case 56:
          shift = 207;
          break;
        case 57:
          shift = 61;
          break;
        case 58:
          shift = 236;
          break;
        case 59:
          shift = 224;
          break;
        case 60:
          shift = 72;
          break;
        case 61:
          shift = 52;
          break;
        case 62:
          shift = 87;
          break;
        case 63:
          shift = 43;
          break;
        case 64:
          shift = 96;
          break;
        case 65:
          shift = 1;
          break;
        case 66:
          shift = 74;
          break;
        case 67:
          shift = 161;
          break;
        case 68:
          shift = 100;
          break;
        case 69:
          shift = 30;
          break;
        case 70:
          shift = 240;
          break;
        case 71:
          shift = 202;
          break;
        case 72:
          shift = 154;
          break;
        case 73:
          shift = 54;
          break;
        case 74:
          shift = 184;
          break;
        case 75:
          shift = 171;
          break;
        case 76:
          shift = 77;
          break;
        case 77:
          shift = 84;
          break;
        case 78:
          shift = 218;
          break;
        case 79:
          shift = 81;
          break;
        case 80:
          shift = 94;
          break;
        case 81:
          shift = 68;
          break;
        case 82:
          shift = 197;
          break;
        case 83:
          shift = 164;
          break;
        case 84:
          shift = 147;
          break;
        case 85:
          shift = 25;
          break;
        case 86:
          shift = 244;
          break;
        case 87:
          shift = 3;
          break;
        case 88:
          shift = 108;
          break;
        case 89:
          shift = 204;
          break;
        case 90:
          shift = 120;
          break;
        case 91:
          shift = 64;
          break;
        case 92:
          shift = 29;
          break;
        case 93:
          shift = 188;
          break;
        case 94:
          shift = 157;
          break;
        case 95:
          shift = 2;
          break;
        case 96:
          shift = 252;
          break;
        case 97:
          shift = 44;
          break;
        case 98:
          shift = 230;
          break;
        case 99:
          shift = 66;
          break;
        case 100:
          shift = 200;
          break;
        case 101:
          shift = 12;
          break;
        case 102:
          shift = 255;
          break;
        case 103:
          shift = 27;
          break;
        case 104:
          shift = 141;
          break;
        case 105:
          shift = 123;
          break;
        case 106:
          shift = 180;
          break;
        case 107:
          shift = 85;
          break;
        case 108:
          shift = 222;
          break;
        case 109:
          shift = 18;
          break;
        case 110:
          shift = 163;
          break;
        case 111:
          shift = 93;
          break;
        case 112:
          shift = 214;
          break;
        case 113:
          shift = 199;
          break;
        case 114:
          shift = 131;
          break;
        case 115:
          shift = 178;
          break;
        case 116:
          shift = 248;
          break;
        case 117:
          shift = 51;
          break;
        case 118:
          shift = 193;
          break;
        case 119:
          shift = 14;
          break;
        case 120:
          shift = 132;
          break;
        case 121:
          shift = 8;
          break;
        case 122:
          shift = 115;
          break;
        case 123:
          shift = 227;
          break;
        case 124:
          shift = 177;
          break;
        case 125:
          shift = 62;
          break;
        case 126:
          shift = 250;
          break;
        case 127:
          shift = 156;
          break;
        case 128:
          shift = 241;
          break;
        case 129:
          shift = 225;
          break;
        case 130:
          shift = 228;
          break;
        case 131:
          shift = 31;
          break;
        case 132:
          shift = 69;
          break;
        case 133:
          shift = 229;
          break;
        case 134:
          shift = 176;
          break;
        case 135:
          shift = 142;
          break;
        case 136:
          shift = 148;
          break;
        case 137:
          shift = 121;
          break;
        case 138:
          shift = 217;
          break;
        case 139:
          shift = 91;
          break;
        case 140:
          shift = 34;
          break;
        case 141:
          shift = 216;
          break;
        case 142:
          shift = 38;
          break;
        case 143:
          shift = 70;
          break;
        case 144:
          shift = 235;
          break;
        case 145:
          shift = 67;
          break;
        case 146:
          shift = 253;
          break;
        case 147:
          shift = 13;
          break;
        case 148:
          shift = 181;
          break;
        case 149:
          shift = 63;
          break;
        case 150:
          shift = 117;
          break;
        case 151:
          shift = 144;
          break;
        case 152:
          shift = 128;
          break;
        case 153:
          shift = 167;
          break;
        case 154:
          shift = 239;
          break;
        case 155:
          shift = 24;
          break;
        case 156:
          shift = 238;
          break;
        case 157:
          shift = 109;
          break;
        case 158:
          shift = 169;
          break;
        case 159:
          shift = 212;
          break;
        case 160:
          shift = 208;
          break;
        case 161:
          shift = 6;
          break;
        case 162:
          shift = 182;
          break;
        case 163:
          shift = 159;
          break;
        case 164:
          shift = 130;
          break;
        case 165:
          shift = 56;
          break;
        case 166:
          shift = 99;
          break;
        case 167:
          shift = 186;
          break;
        case 168:
          shift = 219;
          break;
        case 169:
          shift = 4;
          break;
        case 170:
          shift = 136;
          break;
        case 171:
          shift = 191;
          break;
        case 172:
          shift = 187;
          break;
        case 173:
          shift = 175;
          break;
        case 174:
          shift = 205;
          break;
        case 175:
          shift = 234;
          break;
        case 176:
          shift = 185;
          break;
        case 177:
          shift = 245;
          break;
        case 178:
          shift = 173;
          break;
        case 179:
          shift = 215;
          break;
        case 180:
          shift = 249;
          break;
        case 181:
          shift = 153;
          break;
        case 182:
          shift = 16;
          break;
        case 183:
          shift = 149;
          break;
        case 184:
          shift = 119;
          break;
        case 185:
          shift = 231;
          break;
        case 186:
          shift = 86;
          break;
        case 187:
          shift = 242;
          break;
        case 188:
          shift = 39;
          break;
        case 189:
          shift = 155;
          break;
        case 190:
          shift = 134;
          break;
        case 191:
          shift = 75;
          break;
        case 192:
          shift = 97;
          break;
        case 193:
          shift = 174;
          break;
        case 194:
          shift = 5;
          break;
        case 195:
          shift = 172;
          break;
        case 196:
          shift = 7;
          break;
        case 197:
          shift = 122;
          break;
        case 198:
          shift = 226;
          break;
        case 199:
          shift = 80;
          break;
        case 200:
          shift = 71;
          break;
        case 201:
          shift = 110;
          break;
        case 202:
          shift = 203;
          break;
        case 203:
          shift = 95;
          break;
        case 204:
          shift = 190;
          break;
        case 205:
          shift = 17;
          break;
        case 206:
          shift = 198;
          break;
        case 207:
          shift = 11;
          break;
        case 208:
          shift = 19;
          break;
        case 209:
          shift = 246;
          break;
        case 210:
          shift = 125;
          break;
        case 211:
          shift = 135;
          break;
        case 212:
          shift = 92;
          break;
        case 213:
          shift = 46;
          break;
        case 214:
          shift = 209;
          break;
        case 215:
          shift = 82;
          break;
        case 216:
          shift = 76;
          break;
        case 217:
          shift = 88;
          break;
        case 218:
          shift = 146;
          break;
        case 219:
          shift = 243;
          break;
        case 220:
          shift = 196;
          break;
        case 221:
          shift = 21;
          break;
        case 222:
          shift = 102;
          break;
        case 223:
          shift = 0;
          break;
        case 224:
          shift = 192;
          break;
        case 225:
          shift = 60;
          break;
        case 226:
          shift = 152;
          break;
        case 227:
          shift = 140;
          break;
        case 228:
          shift = 58;
          break;
        case 229:
          shift = 223;
          break;
        case 230:
          shift = 116;
          break;
        case 231:
          shift = 160;
          break;
        case 232:
          shift = 98;
          break;
        case 233:
          shift = 79;
          break;
        case 234:
          shift = 28;
          break;
        case 235:
          shift = 165;
          break;
        case 236:
          shift = 237;
          break;
        case 237:
          shift = 233;
          break;
        case 238:
          shift = 36;
          break;
        case 239:
          shift = 206;
          break;
        case 240:
          shift = 103;
          break;
        case 241:
          shift = 55;
          break;
        case 242:
          shift = 124;
          break;
        case 243:
          shift = 104;
          break;
        case 244:
          shift = 183;
          break;
        case 245:
          shift = 118;
          break;
        case 246:
          shift = 90;
          break;
        case 247:
          shift = 107;
          break;
        case 248:
          shift = 179;
          break;
        case 249:
          shift = 126;
          break;
        case 250:
          shift = 143;
          break;
        case 251:
          shift = 10;
          break;
        case 252:
          shift = 105;
          break;
        case 253:
          shift = 139;
          break;
        case 254:
          shift = 42;
          break;
        default:
          shift = 211;
          break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }
}
