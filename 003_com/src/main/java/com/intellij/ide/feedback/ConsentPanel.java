package com.intellij.ide.feedback;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.consent.SessionPanel;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.digest.ConfigItem;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;

  private final CommandContext model;
  private ProxyBinding presenter;
  private ProductCard controller;
  private final String title;
  private final Runnable callback;

  @Nullable private final ConsentView consentModel;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table read by decodeString
  static {
    String[] table = new String[39];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int offset = -1;
    chunks:
    while (true) {
      int mask = 100;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        char[] cs = chunk.toCharArray();
        int j1 = 0;
        do {
          int j_;
          switch (j1 % 7) {
            case 0: {
              j_ = 57;
              break;
            }
            case 1: {
              j_ = 117;
              break;
            }
            case 2: {
              j_ = 6;
              break;
            }
            case 3: {
              j_ = 16;
              break;
            }
            case 4: {
              j_ = 98;
              break;
            }
            case 5: {
              j_ = 74;
              break;
            }
            default: {
              j_ = 9;
              break;
            }
          }
          cs[j1] = (char) (cs[j1] ^ (mask ^ j_));
          j1++;
        } while (j1 < cs.length);
        String s1 = new String(cs).intern();
        if (stage == 0) {
          table[count++] = s1;
          if ((offset += chunkLength) >= dataLength) {
            break chunks;
          }
          chunkLength = data.charAt(offset);
        } else {
          table[count++] = s1;
          if ((offset += chunkLength) < dataLength) {
            chunkLength = data.charAt(offset);
            continue chunks;
          }
          data = "";
          dataLength = "".length();
          chunkLength = '\u0006';
          offset = -1;
        }
        mask = 76;
        offset++;
        chunk = data.substring(offset, offset + chunkLength);
        stage = 0;
      }
    }
    encodedStrings = table;
    decodedStrings = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(long key, @NotNull CommandContext model, @NotNull Runnable callback, @NotNull @NlsSafe PanelMode mode,
                      @NotNull @NlsSafe String title) {
    this.title = title;
    this.model = model;
    this.callback = callback;
    Consent consent = mode == PanelMode.HOST ? null : ConsentStore.loadConsent(key ^ 0x79f17a6439f4L);
    consentModel = consent != null ? new ConsentView(key ^ 0x377ef564a53dL, consent) : null;
    this.model.addListener(key ^ 0x431c2b7150bbL, new ConsentCallback(this));
    buildLayout(key ^ 0x3d852aaa0051L, mode);
    // Set the background color of the panel to the background color of the IDE
    setBackground(JBColor.background());
    model.addListener(key ^ 0x431c2b7150bbL, new StateCallback(this));
  }

  @Override
  public void dispose() {
    long key = 42843950471034L;
    if (isValid(key ^ 0x2b9f66cc1cfaL, controller)) {
      controller.stop(key ^ 0x2093e859c809L);
    }
    if (!isValid(key ^ 0x2b9f66cc1cfaL, presenter)) return;
    presenter.close(key ^ 0x2093e859c809L);
  }

  private void buildLayout(long key, PanelMode mode) {
    setLayout(new GridBagLayout());
    var c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 1;
    c.insets = JBInsets.emptyInsets();
    long topBarKey = key ^ 0x1b0a16b3112eL;
    var ref = createTopBar((char) (topBarKey >>> 48), (char) (topBarKey << 16 >>> 48), (int) topBarKey);
    c.fill = GridBagConstraints.HORIZONTAL;
    add(ref, c);
    c.fill = GridBagConstraints.NONE;
    var applicationIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    var appIcon = AllIcons.General.SuccessLogin;
    var icon = new JLabel();
    if (applicationIcon != null) {
      // Add the icon to the panel
      c.gridy++;
      c.insets = JBUI.insetsBottom(24);
      icon.setIcon(applicationIcon);
      add(icon, c);
    }
    c.gridy++;
    c.insets = JBInsets.emptyInsets();
    var text = mode.getHeader(key ^ 0x612240799148L, title);
    var header = new JLabel(text);
    header.setFont(JBFont.h1());
    add(header, c);
    // Switch the icon and the header text when the stage changes
    long stateKey = key ^ 0x6c592a0e5391L;
    model.addCallback(state -> {
      var newIcon = state == Stage.Register ? appIcon : applicationIcon;
      icon.setIcon(newIcon);
      var newTitle = state == Stage.Register
                     ? IdeBundle.message(decodeString(602528790 - (char) -32270, 602528790 - 31063, (int) 112866843087907L), title)
                     : text;
      header.setText(newTitle);
    }, (char) (stateKey >>> 48), (char) (stateKey << 16 >>> 48), (int) stateKey);
    long helpKey = key ^ 0x7a7dca795ec0L;
    var help = createHelpPanel((char) (helpKey >>> 48), (char) (helpKey << 16 >>> 48), (int) helpKey);
    var prompt = createAcceptPanel(key ^ 0x3973d6fa623L);
    var profile = createInputPanel(key ^ 0x3af9715b541aL);
    var card = new CardLayout();
    var cards = new JPanel(card);
    cards.setOpaque(false);

    cards.add(Stage.Register.name(), help);
    cards.add(Stage.Agree.name(), prompt);
    cards.add(decodeString(-1672715340 - -14645, 1672715340 - 21420, (int) key), profile);
    card.show(cards, mode.getInitialCard(key ^ 0x4376a45cc2deL, model));
    if (mode == PanelMode.HOST) {
      model.addListener(key ^ 0x7e9901db50eaL, new HostListener(this));
    }
    else {
      // Show the card that matches the current stage
      var switcher = new CardSwitcher(this, card, cards);
      model.addListener(key ^ 0x7e9901db50eaL, switcher);
      model.addCallback(switcher, (char) (stateKey >>> 48), (char) (stateKey << 16 >>> 48), (int) stateKey);
    }
    c.gridy++;
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 1;
    add(cards, c);
  }

  private JComponent createTopBar(char keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    var box = JBBox.createHorizontalBox();
    box.setMinimumSize(new Dimension(0, 75));
    box.setPreferredSize(new Dimension(0, 75));
    box.setOpaque(false);
    var link = new ActionLink(IdeBundle.message(decodeString(-1962904320 + -(char) -6342, -1962904320 + -(char) -9539, (int) key)), event -> {
      long linkKey = 32703226504477L;
      if (!isValid(linkKey ^ 0x10d6548c2e9dL, presenter)) return;
      presenter.disconnect(linkKey ^ 0x1bdada19fa6eL);
    });
    // The link stays hidden until the listener shows it
    link.setVisible(false);
    link.setBorder(JBUI.Borders.empty(12));
    link.setAlignmentX(0.0F);
    link.setAlignmentY(0.0F);
    model.addListener(key ^ 0x6593176841c4L, new LinkUpdater(this, link));
    box.add(link);
    return box;
  }

  private JComponent createInputPanel(long key) {
    var panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    var layout = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1)
      .setDefaultInsets(JBInsets.emptyInsets());

    // Create text field and associated controls
    var copies = new JEditorPane();
    // Set the editor to read-only
    copies.setEditable(false);
    copies.setContentType(decodeString(-317189400 - 18936, 317189400 + 6081, (int) key));
    copies.setOpaque(false);
    copies.addHyperlinkListener(new HyperlinkOpener(this, copies));
    copies.setAlignmentX(0.5f);

    // Create text field to allow user input
    var input = new JBTextField();
    UiFactory.setupTextField(input);
    input.setAlignmentX(0.5f);
    // Set empty text of the input field
    input.getEmptyText().setText(IdeBundle.message(decodeString(-317189400 - 18929, -317189400 - 30023, (int) key)));
    input.setOpaque(false);
    // Add key listener to input field
    // Add document listener to the document of input field to get notified on changes to the document
    input.addKeyListener(new FieldKeyListener(this, input));
    input.getDocument().addDocumentListener(new FieldListener(this, input));

    // Create dispatch button
    var dispatch = UiFactory.createButton(key ^ 0x224d6d9a083dL,
                                          IdeBundle.message(decodeString(-317189400 - 18930, 317189400 + 32280, (int) key)),
                                          event -> submitInput(17052394495787L ^ 0x721c0b09b735L, input));
    dispatch.setPreferredSize(new JBDimension(121, 38));
    dispatch.setMinimumSize(new JBDimension(121, 38));
    // Update state based on events
    model.addListener(key ^ 0x4460708004f0L, new InputWatcher(this, copies, input, dispatch));
    model.addListener(key ^ 0x4460708004f0L, new FieldUpdater(this, input));
    // Add the copies and input and button and spacer
    panel.add(copies, layout.nextLine().next().insets(20, 120, 0, 120));
    // Add padding above the input field
    panel.add(input, layout.nextLine().next().insets(22, 150, 0, 150));
    // Add the button below the input field with minimal weightx.
    panel.add(dispatch, layout.nextLine().next().insetTop(25).fillCellNone().weightx(0));
    // Add a vertical glue to fill remaining space.
    panel.add(Box.createVerticalGlue(), layout.nextLine().next().weighty(1));
    return panel;
  }

  private void submitInput(long key, JTextComponent input) {
    if (!isValid(key ^ 0x70f65e5de39eL, presenter)) {
      showError(key ^ 0x515169dfacf3L, input,
                IdeBundle.message(decodeString(-1524868380 - -19235, -1524868380 - -(char) -25061, (int) key)));
      return;
    }
    // Send the current value of the input field without leading or trailing whitespaces
    long submitKey = key ^ 0x1f36bfc48b61L;
    presenter.submit(input.getText().trim(), (char) (submitKey >>> 48), (char) (submitKey << 16 >>> 48), (int) submitKey);
    SessionTracker.getInstance(key ^ 0x1981b75d77e3L).onSubmitted(key ^ 0x1d9f39a41001L);
  }

  private static void showError(long key, @Nls @Nullable JComponent component, @Nls @Nullable String message) {
    String property = decodeString(-859688130 - -(char) -10313, 859557060 + (char) -3815, (int) key);
    String value = message != null ? decodeString(-859688130 - -(char) -10308, -859557060 + -(char) -11117, (int) key) : null;
    component.putClientProperty(property, value);
    component.putClientProperty(decodeString(-859688130 - -(char) -10307, 859557060 + (char) -6603, (int) key), message);
  }

  private JComponent createAcceptPanel(long key) {
    var panel = new JPanel(new GridBagLayout());
    // Set the panel to be transparent
    panel.setOpaque(false);
    // GridBagConstraints to control layout of the components inside panel
    var c = new GridBagConstraints();
    // Set starting x position of the component
    c.gridx = 0;
    // Set starting y position of the component
    c.gridy = 0;
    // Set how the extra space should be redistributed in both dimensions
    c.fill = GridBagConstraints.NONE;
    // Set how to align the component inside its cell
    c.anchor = GridBagConstraints.CENTER;
    // Weight x to 1.0, causing the components to stretch horizontally
    c.weightx = 1;
    // Set the space around the component, Top margin 22 pixels
    c.insets = JBUI.insetsTop(22);
    // Show the consent form when there is one, otherwise leave a gap.
    if (consentModel != null) {
      panel.add(consentModel, c);
    } else {
      panel.add(Box.createVerticalStrut(40), c);
    }
    // Create a button with text message and a listener that will be activated when the button is pressed
    c.gridy++;
    c.insets = JBUI.insetsTop(26);
    var button = UiFactory.createButton(
      key ^ 0x1b2321aefa04L,
      IdeBundle.message(decodeString(-1591583010 - -(char) -9238, -1591583010 - -(char) -10975, (int) key)),
      event -> complete(72509548598848L ^ 0x3478df541db7L)
    );
    // Set the preferred size of the button
    button.setPreferredSize(new JBDimension(121, 38));
    button.setMinimumSize(new JBDimension(121, 38));
    panel.add(button, c);
    // Add an invisible component that grows to take up any remaining space
    c.gridy++;
    c.weighty = 1.0;
    c.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), c);
    // Add a session panel that will be positioned at the bottom of the panel
    c.gridy++;
    c.weighty = 0;
    // Align it to the left of its cell
    c.anchor = GridBagConstraints.WEST;
    // Add some empty space at the left and bottom
    c.insets = JBUI.insets(0, 20, 20, 0);
    long sessionKey = key ^ 0x41d51ab073a0L;
    var ref = new SessionPanel(model, (char) (sessionKey >>> 48), (char) (sessionKey << 16 >>> 48), (int) sessionKey);
    ref.setOpaque(false);
    panel.add(ref, c);
    return panel;
  }

  void complete(long key) {
    if (consentModel != null) {
      consentModel.doSubmit(key ^ 0xfa60e03a3b0L);
    }
    callback.run();
  }

  private JComponent createHelpPanel(char keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    final var panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    var layout = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1)
      .setDefaultWeightX(1, 0)
      .setDefaultWeightX(2, 1)
      .setDefaultWeightY(0);
    var products = createListPanel(key ^ 0x6f49992937e5L);
    var text = new JLabel(IdeBundle.message(decodeString(1446357450 + 6233, -1446357450 - -6163, (int) key)));
    text.setForeground(UiColors.SECONDARY_TEXT);
    var link = new ActionLink(IdeBundle.message(decodeString(1446357450 + 6232, 1446357450 - 6064, (int) key)), event -> {
      // The address is looked up off the UI thread
      AppExecutorUtil.getAppExecutorService().execute(() -> {
        long downloadKey = 23471652901172L;
        try {
          BrowserUtil.browse(DownloadLinks.getUrl(downloadKey ^ 0x7fe100498efaL));
        }
        catch (IOException e) {
          LOG.error(decodeString(343403400 - (char) -13236, -343403400 - -(char) -17275, (int) downloadKey), e);
        }
      });
    });
    var helper = new ActionLink(IdeBundle.message(decodeString(1446357450 + 6235, 1446357450 - 4780, (int) key)),
                                new ActionListener() {
                                  @Override
                                  public void actionPerformed(ActionEvent event) {
                                    BrowserUtil.browse(decodeString(-228455010 + -(char) -26432, 228455010 + (char) -15508,
                                                                    (int) 131507832158935L));
                                  }
                                });
    // Create a waiting label
    var waitLabel =
      new JLabel(IdeBundle.message(decodeString(1446357450 + 6234, -1446357450 - 13182, (int) key)), AnimatedIcon.Default.INSTANCE,
                 SwingConstants.LEADING);
    // Create a link to cancel the ongoing process
    var cancel = new ActionLink(IdeBundle.message(decodeString(1446357450 + 6237, 1446357450 + 11738, (int) key)), new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        long cancelKey = 43633945050474L;
        if (isValid(cancelKey ^ 0x2ac75575b6eaL, controller)) {
          controller.stop(cancelKey ^ 0x21cbdbe06219L);
        }
        SessionTracker.getInstance(cancelKey ^ 0x43b0bc752297L).onCancelled(cancelKey ^ 0x14cf811e1e2cL);
        long restartKey = cancelKey ^ 0x3cc554a9fd98L;
        model.scheduleUpdate((char) (restartKey >>> 48), true, (char) (restartKey << 16 >>> 48), (int) restartKey, null);
      }
    });
    var abox = JBBox.createHorizontalBox();
    abox.add(waitLabel);
    abox.add(Box.createHorizontalStrut(5));
    abox.add(cancel);
    abox.setVisible(false);
    // Add status updates
    model.addListener(key ^ 0x4e4cba20e2aL, new BoxUpdater(this, abox));
    // Create JBBox and add the label and the link to it
    var ybox = JBBox.createHorizontalBox();
    ybox.add(text);
    ybox.add(Box.createHorizontalStrut(5));
    ybox.add(link);
    ybox.setBorder(JBUI.Borders.empty());
    // Add components to panel
    panel.add(Box.createHorizontalGlue(), layout.nextLine().next());
    // Set top margin to 32 pixels
    panel.add(products, layout.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), layout.next());
    panel.add(ybox, layout.nextLine().next().coverLine(3).insetTop(22));
    panel.add(abox, layout.nextLine().next().coverLine(3).insetTop(25));
    panel.add(Box.createVerticalGlue(), layout.nextLine().next().coverLine(3).weighty(1));
    panel.add(helper, layout.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }

  private static boolean isValid(long key, ProductCard card) {
    return card != null && !card.isClosed(key ^ 0xb50d4ad18daL);
  }

  @NotNull
  private JComponent createListPanel(long key) {
    // Create a new panel and set its layout manager to GridBagLayout
    var panel = new JPanel(new GridBagLayout());
    // Set the panel to be transparent so that background color of its parent component shows through
    panel.setOpaque(false);
    // Set default border of panel
    panel.setBorder(JBUI.Borders.empty());
    // Create GridBag instance to manage layout of components in panel
    // Set default weightx, fill, paddingx, and insets for GridBag
    var c = new GridBag().setDefaultWeightX(1d).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
    var url = UiFactory.createButton(key ^ 0xd804f913502L,
                                     IdeBundle.message(decodeString(-820236060 - -(char) -15137, -820236060 - -24449, (int) key)),
                                     event -> {
                                       long clickKey = 2842055189424L ^ 0x74bf7c8c0a1aL;
                                       reportClick((char) (clickKey >>> 48), null, event, (char) (clickKey << 16 >>> 48), (int) clickKey);
                                     });
    url.setPreferredSize(new JBDimension(230, 38));
    url.setMinimumSize(new JBDimension(230, 38));
    // Add button to panel and set its grid position
    panel.add(url, c.nextLine().next());
    // Add a button per product once the list has been loaded
    loadProducts(list -> {
      long listKey = 132471722444440L;
      if (list.isEmpty()) return;
      long separatorKey = listKey ^ 0x6026699ca86L;
      panel.add(createSeparator((char) (separatorKey >>> 48), (char) (separatorKey << 16 >>> 48), (int) separatorKey),
                c.nextLine().next().insets(5, 0, 5, 0));
      var box = createBox(listKey ^ 0x6f60f058810cL);
      list.forEach(pair -> {
        if (box.getComponentCount() > 0) {
          box.add(Box.createHorizontalGlue());
        }
        box.add(createIconButton(pair.first, 101760363269626L ^ 0x45788f372b38L, pair.second));
      });
      panel.add(box, c.nextLine().next());
      // Refresh UI after updating panel
      revalidate();
    }, key ^ 0x56d6d0c35709L);
    return panel;
  }

  @NotNull
  private static JBBox createBox(long key) { return new AccessibleBox(0); }

  /**
   * Creates a button with image
   *
   * @param image The image to be displayed on the button. This is optional, and if null, a warning icon is used by default.
   */
  private JComponent createIconButton(ConfigItem product, long key, Image image) {
    JButton e = new IconButton(this);
    // Set the accessible name for this button's accessible context
    e.getAccessibleContext().setAccessibleName(product.getName(key ^ 0x43872105755cL));
    Icon icon;
    if (image != null) {
      // If an image was passed in then use that as the icon's image.
      icon = new ImageIcon(image);
    } else {
      // Otherwise use a warning icon.
      icon = AllIcons.General.NotificationWarning;
    }
    e.setIcon(icon);
    e.setOpaque(false);
    e.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    e.setContentAreaFilled(false);
    // Add event listener
    e.addActionListener(event -> {
      long clickKey = 20765053331626L ^ 0x64c8769c0100L;
      reportClick((char) (clickKey >>> 48), product, event, (char) (clickKey << 16 >>> 48), (int) clickKey);
    });
    var dim = e.getPreferredSize();
    dim.width = 30;
    // Set the preferred size of the button
    e.setPreferredSize(dim);
    // Return the modified button
    return e;
  }

  private void loadProducts(Consumer<List<Pair<ConfigItem, Image>>> consumer, long key) {
    // Give up after five seconds and fall back to an empty list; icons are loaded off the UI thread
    model.sendRequest(key ^ 0x4a7d8036b4cfL)
      .orTimeout(5000L, TimeUnit.MILLISECONDS)
      .exceptionally(e -> ContainerUtil.emptyList())
      .thenApplyAsync(list -> ContainerUtil.map(list, product -> {
        long imageKey = 130688612785111L ^ 0x185b7a159bffL;
        return new Pair<>(product, loadImage(product, (char) (imageKey >>> 48), (char) (imageKey << 16 >>> 48), (int) imageKey));
      }), AppExecutorUtil.getAppExecutorService())
      .thenAcceptAsync(consumer, EdtExecutorService.getInstance());
  }

  private static Image loadImage(ConfigItem product, char keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long darkKey = key ^ 0x7ecbecce9a60L;
    String url = UIUtil.isUnderDarcula()
                 ? product.getDarkIconUrl((char) (darkKey >>> 48), (char) (darkKey << 16 >>> 48), (int) darkKey)
                 : product.getIconUrl(key ^ 0x122ebbb0254eL);
    try {
      if (url.equals(decodeString(-708957630 + -(char) -9189, 709088700 - (char) -5558, (int) key))) {
        String svg = decodeString(-708957630 + -(char) -9188, 708957630 + (char) -9418, (int) key);
        return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      return SVGLoader.load(new URL(url), 1.0F);
    }
    catch (IOException e) {
      LOG.warn(decodeString(-708957630 + -(char) -9187, 708957630 + (char) -20233, (int) key) + url, e);
    }
    catch (Exception e) {
      LOG.error(decodeString(-708957630 + -(char) -9186, 708957630 + (char) -9196, (int) key), e);
    }
    return null;
  }

  private void reportClick(char keyHigh, ConfigItem product, ActionEvent event, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    model.bindModel(product, key ^ 0x3ab9b74fad6bL);
    String productId = product == null
                       ? decodeString(885246780 - (char) -23653, -885246780 - -(char) -14016, (int) key)
                       : product.getId(key ^ 0xe45a8ec42daL);
    long logKey = key ^ 0x1f579aa601f0L;
    UsageCollector.getInstance(key ^ 0x12352682f657L)
      .log(UsageCollector.PRODUCT_CLICKED, (char) (logKey >>> 48), UsageCollector.PRODUCT_ID, productId,
           (char) (logKey << 16 >>> 48), (int) logKey, FusInputEvent.from(event));
  }

  @NotNull
  private static JComponent createSeparator(char keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    var separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decodeString(-527163540 - 23896, 527163540 + 26221, (int) key)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    // Return the created separator
    return separator;
  }

  private void showPopup(@NotNull @Nls String text, long key, @NotNull JComponent component) {
    // Create a new JPanel and add a JLabel with given message to it
    var panel = new JPanel();
    panel.add(new JLabel(text));
    // Set panel's background color to the IDE background color
    panel.setBackground(JBColor.background());
    // Add a border to the panel
    panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
    // Create a new popup above the component
    var popup = createPopup(component, panel);
    // Show the created popup
    popup.show();
    // Add an alarm with a delay of 3 seconds to hide the popup
    new Alarm(this).addRequest(() -> popup.hide(), 3000);
  }

  private static Popup createPopup(JComponent target, JComponent content) {
    var dim = content.getPreferredSize();

    // Calculate x coordinate to place the popup above the given component
    int x = target.getSize().width / 2 - dim.width / 2;
    // Calculate y coordinate to place the popup above the given component
    int y = - dim.height - 5;

    // Create a Point object for the calculated coordinates
    var loc = new Point(x, y);
    // Convert the point from the component's coordinate system to the global screen coordinate system
    SwingUtilities.convertPointToScreen(loc, target);
    // Create a new popup using the corresponding values of popup factory
    var popup = PopupFactory.getSharedInstance().getPopup(target, content, loc.x, loc.y);
    // Return the created popup
    return popup;
  }

  private static String decodeString(int i0, int i1, int i2) {
    int index = (i0 ^ i2 ^ 0xffff8e1f) & 0xffff;
    String s = decodedStrings[index];
    if (s == null) {
      char[] cs = encodedStrings[index].toCharArray();
      int i;
      switch (cs[0] & 0xff) {
        case 0: { i=72; break; }
        case 1: { i=146; break; }
        case 2: { i=138; break; }
        case 3: { i=76; break; }
        case 4: { i=10; break; }
        case 5: { i=75; break; }
        case 6: { i=237; break; }
        case 7: { i=133; break; }
        case 8: { i=46; break; }
        case 9: { i=77; break; }
        case 10: { i=79; break; }
        case 11: { i=122; break; }
        case 12: { i=35; break; }
        case 13: { i=25; break; }
        case 14: { i=240; break; }
        case 15: { i=8; break; }
        case 16: { i=85; break; }
        case 17: { i=191; break; }
        case 18: { i=92; break; }
        case 19: { i=212; break; }
        case 20: { i=88; break; }
        case 21: { i=183; break; }
        case 22: { i=127; break; }
        case 23: { i=65; break; }
        case 24: { i=197; break; }
        case 25: { i=207; break; }
        case 26: { i=163; break; }
        case 27: { i=230; break; }
        case 28: { i=62; break; }
        case 29: { i=144; break; }
        case 30: { i=105; break; }
        case 31: { i=12; break; }
        case 32: { i=119; break; }
        case 33: { i=125; break; }
        case 34: { i=243; break; }
        case 35: { i=136; break; }
        case 36: { i=142; break; }
        case 37: { i=246; break; }
        case 38: { i=97; break; }
        case 39: { i=49; break; }
        case 40: { i=74; break; }
        case 41: { i=69; break; }
        case 42: { i=192; break; }
        case 43: { i=233; break; }
        case 44: { i=173; break; }
        case 45: { i=227; break; }
        case 46: { i=110; break; }
        case 47: { i=165; break; }
        case 48: { i=148; break; }
        case 49: { i=87; break; }
        case 50: { i=13; break; }
        case 51: { i=206; break; }
        case 52: { i=247; break; }
        case 53: { i=103; break; }
        case 54: { i=108; break; }
        case 55: { i=143; break; }
        case 56: { i=135; break; }
        case 57: { i=222; break; }
        case 58: { i=17; break; }
        case 59: { i=228; break; }
        case 60: { i=111; break; }
        case 61: { i=80; break; }
        case 62: { i=168; break; }
        case 63: { i=129; break; }
        case 64: { i=241; break; }
        case 65: { i=154; break; }
        case 66: { i=140; break; }
        case 67: { i=118; break; }
        case 68: { i=100; break; }
        case 69: { i=59; break; }
        case 70: { i=68; break; }
        case 71: { i=67; break; }
        case 72: { i=39; break; }
        case 73: { i=195; break; }
        case 74: { i=101; break; }
        case 75: { i=178; break; }
        case 76: { i=254; break; }
        case 77: { i=56; break; }
        case 78: { i=73; break; }
        case 79: { i=156; break; }
        case 80: { i=44; break; }
        case 81: { i=16; break; }
        case 82: { i=32; break; }
        case 83: { i=238; break; }
        case 84: { i=70; break; }
        case 85: { i=64; break; }
        case 86: { i=242; break; }
        case 87: { i=187; break; }
        case 88: { i=202; break; }
        case 89: { i=182; break; }
        case 90: { i=117; break; }
        case 91: { i=81; break; }
        case 92: { i=162; break; }
        case 93: { i=98; break; }
        case 94: { i=239; break; }
        case 95: { i=58; break; }
        case 96: { i=226; break; }
        case 97: { i=231; break; }
        case 98: { i=99; break; }
        case 99: { i=176; break; }
        case 100: { i=235; break; }
        case 101: { i=34; break; }
        case 102: { i=55; break; }
        case 103: { i=203; break; }
        case 104: { i=181; break; }
        case 105: { i=60; break; }
        case 106: { i=61; break; }
        case 107: { i=211; break; }
        case 108: { i=84; break; }
        case 109: { i=41; break; }
        case 110: { i=249; break; }
        case 111: { i=179; break; }
        case 112: { i=164; break; }
        case 113: { i=147; break; }
        case 114: { i=145; break; }
        case 115: { i=217; break; }
        case 116: { i=3; break; }
        case 117: { i=113; break; }
        case 118: { i=130; break; }
        case 119: { i=27; break; }
        case 120: { i=160; break; }
        case 121: { i=200; break; }
        case 122: { i=234; break; }
        case 123: { i=205; break; }
        case 124: { i=134; break; }
        case 125: { i=71; break; }
        case 126: { i=208; break; }
        case 127: { i=220; break; }
        case 128: { i=232; break; }
        case 129: { i=40; break; }
        case 130: { i=126; break; }
        case 131: { i=37; break; }
        case 132: { i=184; break; }
        case 133: { i=225; break; }
        case 134: { i=36; break; }
        case 135: { i=167; break; }
        case 136: { i=33; break; }
        case 137: { i=19; break; }
        case 138: { i=210; break; }
        case 139: { i=255; break; }
        case 140: { i=11; break; }
        case 141: { i=6; break; }
        case 142: { i=253; break; }
        case 143: { i=131; break; }
        case 144: { i=186; break; }
        case 145: { i=104; break; }
        case 146: { i=193; break; }
        case 147: { i=45; break; }
        case 148: { i=190; break; }
        case 149: { i=7; break; }
        case 150: { i=115; break; }
        case 151: { i=26; break; }
        case 152: { i=43; break; }
        case 153: { i=86; break; }
        case 154: { i=29; break; }
        case 155: { i=171; break; }
        case 156: { i=252; break; }
        case 157: { i=89; break; }
        case 158: { i=153; break; }
        case 159: { i=174; break; }
        case 160: { i=91; break; }
        case 161: { i=96; break; }
        case 162: { i=14; break; }
        case 163: { i=20; break; }
        case 164: { i=28; break; }
        case 165: { i=54; break; }
        case 166: { i=185; break; }
        case 167: { i=50; break; }
        case 168: { i=15; break; }
        case 169: { i=90; break; }
        case 170: { i=123; break; }
        case 171: { i=38; break; }
        case 172: { i=188; break; }
        case 173: { i=219; break; }
        case 174: { i=139; break; }
        case 175: { i=152; break; }
        case 176: { i=23; break; }
        case 177: { i=21; break; }
        case 178: { i=194; break; }
        case 179: { i=48; break; }
        case 180: { i=9; break; }
        case 181: { i=116; break; }
        case 182: { i=52; break; }
        case 183: { i=159; break; }
        case 184: { i=251; break; }
        case 185: { i=95; break; }
        case 186: { i=214; break; }
        case 187: { i=5; break; }
        case 188: { i=180; break; }
        case 189: { i=106; break; }
        case 190: { i=137; break; }
        case 191: { i=209; break; }
        case 192: { i=155; break; }
        case 193: { i=57; break; }
        case 194: { i=224; break; }
        case 195: { i=199; break; }
        case 196: { i=109; break; }
        case 197: { i=248; break; }
        case 198: { i=170; break; }
        case 199: { i=198; break; }
        case 200: { i=177; break; }
        case 201: { i=2; break; }
        case 202: { i=172; break; }
        case 203: { i=236; break; }
        case 204: { i=42; break; }
        case 205: { i=169; break; }
        case 206: { i=31; break; }
        case 207: { i=124; break; }
        case 208: { i=107; break; }
        case 209: { i=66; break; }
        case 210: { i=78; break; }
        case 211: { i=51; break; }
        case 212: { i=82; break; }
        case 213: { i=53; break; }
        case 214: { i=141; break; }
        case 215: { i=223; break; }
        case 216: { i=63; break; }
        case 217: { i=102; break; }
        case 218: { i=4; break; }
        case 219: { i=244; break; }
        case 220: { i=120; break; }
        case 221: { i=18; break; }
        case 222: { i=204; break; }
        case 223: { i=93; break; }
        case 224: { i=215; break; }
        case 225: { i=112; break; }
        case 226: { i=94; break; }
        case 227: { i=229; break; }
        case 228: { i=150; break; }
        case 229: { i=201; break; }
        case 230: { i=161; break; }
        case 231: { i=121; break; }
        case 232: { i=166; break; }
        case 233: { i=216; break; }
        case 234: { i=158; break; }
        case 235: { i=221; break; }
        case 236: { i=1; break; }
        case 237: { i=175; break; }
        case 238: { i=47; break; }
        case 239: { i=218; break; }
        case 240: { i=128; break; }
        case 241: { i=213; break; }
        case 242: { i=151; break; }
        case 243: { i=114; break; }
        case 244: { i=83; break; }
        case 245: { i=22; break; }
        case 246: { i=245; break; }
        case 247: { i=0; break; }
        case 248: { i=149; break; }
        case 249: { i=196; break; }
        case 250: { i=24; break; }
        case 251: { i=132; break; }
        case 252: { i=157; break; }
        case 253: { i=30; break; }
        case 254: { i=189; break; }
        default: { i=250; break; }
      }
      int k0 = ((i1 ^ i2) & 0xff) - i;
      if (k0 < 0) k0 += 256;

      int k1 = (((i1 ^ i2) & 0xffff) >>> 8) - i;
      if (k1 < 0) k1 += 256;

      for (int i3 = 0; i3 < cs.length; i3++) {
        if (i3 % 2 == 0) {
          cs[i3] ^= k0;
          k0 = (((k0 >>> 3) | (k0 << 5)) ^ cs[i3]) & 0xff;
        }
        else {
          cs[i3] ^= k1;
          k1 = (((k1 >>> 3) | (k1 << 5)) ^ cs[i3]) & 0xff;
        }
      }
      decodedStrings[index] = new String(cs).intern();
    }
    return decodedStrings[index];
  }
}
