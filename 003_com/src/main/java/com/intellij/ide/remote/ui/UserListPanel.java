package com.intellij.ide.remote.ui;

import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.consent.ActionHandler2;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.remote.consent.model.ItemDetails;
import com.intellij.ide.survey.RemoteHandlerC;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.ui.JBUI;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class UserListPanel extends BasePanel<RemoteHandlerC> implements ListView {
    @NotNull
    private final ActionHandler2             presenter;
    @NotNull
    private final DefaultListModel<ActionRegistry> listModel = new DefaultListModel<>();
    @NotNull
    private final ItemList listUser;
    @NotNull
    private final JPanel               contentPanel;
    @NotNull
    private final Disposable                                        disposableProjectLink;

    UserListPanel(@NotNull RemoteHandlerC presenter, @NotNull AgreementListener agreementListener,
                  @NotNull ActionHandler2 userProjectPresenter, long key) throws IllegalAccessException {
        super((char) ((key ^ 0x46759fe4de3fL) >>> 48),
              (char) ((key ^ 0x46759fe4de3fL) << 16 >>> 48),
              (int) ((key ^ 0x46759fe4de3fL) << 32 >>> 32),
              ActionPresentation.DEFAULT,
              presenter);
        long listKey = key ^ 0x6f56011ea502L;
        long registerKey = key ^ 0x4866fb97e67cL;
        contentPanel = create(key ^ 0x7c4d98608acfL);
        disposableProjectLink = Disposer.newDisposable();
        this.presenter = userProjectPresenter;
        listUser = new ItemList((char) (listKey >>> 48), (char) (listKey << 16 >>> 48), listModel, agreementListener,
                                (int) (listKey << 32 >>> 32));
        installCellRenderer(listUser, key ^ 0x266a5822280cL);

        listUser.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listUser.setExpandableItemsEnabled(true);
        AccessibleContext listUserContext = listUser.getAccessibleContext();
        listUserContext.setAccessibleName(UIChecks.loadNlsBundleMessage(decodeString(-1217771370 + -(char) -17265,1217771370 + 28991,(int) key),
                                                                        key ^ 0x392b7708667cL,new Object[0]));

        JScrollPane                                  scrollPane                   = create(key ^ 0x699c99c2720L, listUser);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(JBUI.Borders.compound(
                JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0,
                                        1, 1),
                JBUI.Borders.emptyTop(4)
                                                  ));
        contentPanel.setBorder(JBUI.Borders.compound(
                JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0,
                                        1, 0
                                                    ),
                JBUI.Borders.emptyRight(20)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        GroupLayout.ParallelGroup   vertical   = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);

        horizontal.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(contentPanel);

        vertical.addComponent(scrollPane)
                .addComponent(contentPanel);

        listUser.getSelectionModel().addListSelectionListener(event -> presenter.setProperty(RemoteHandlerC.SELECTED_ITEM,
                                                                                          (ActionRegistry) listUser.getSelectedValue(),
                                                                                          120742395987036L ^ 0x377762a366aeL));
        // a missing item list is shown as an empty one
        presenter.bindConsumer(RemoteHandlerC.ITEMS,
                           (Consumer<List<ActionRegistry>>) items -> updateItems(22865006530340L ^ 0x44d79b7f6899L,
                                                                                 items == null ? Collections.emptyList() : items),
                           registerKey);

        presenter.bindConsumer(RemoteHandlerC.SELECTED_ITEM,
                           (Consumer<ActionRegistry>) item -> selectItem(item, 53815161352888L ^ 0x41f99a1cbed8L),
                           registerKey);
        presenter.bindConsumer(RemoteHandlerC.ITEM_DETAILS,
                           (Consumer<ItemDetails>) details -> rebuildLayout(136263316108255L ^ 0x2b49086c1d2cL, details),
                           registerKey);
    }


    @Override
    void refresh(char keyHigh, char keyMiddle, int keyLow) {

    }


    @Override
    public void removeNotify() {
        Disposer.dispose(disposableProjectLink);
        super.removeNotify();
    }

    @Override
    public void onItemChanged(char keyHigh, char keyMiddle, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        getPresenter().onProjectSelected(key ^ 0x453b1c97b8aL);
    }

    private void updateItems(long key, @NotNull List<ActionRegistry> items) {
        long presenterKey = key ^ 0x2e700c983318L;
        long listKey = key ^ 0x366adea0ca20L;
        ActionRegistry selected = (ActionRegistry) getPresenter().getProperty(presenterKey, RemoteHandlerC.SELECTED_ITEM);

        listModel.clear();
        listModel.addAll(items);
        listUser.refreshItems((char) (listKey >>> 48), (char) (listKey << 16 >>> 48), (int) (listKey << 32 >>> 32));

        // keep the previous selection if it is still listed, otherwise select the first item
        if (selected != null && items.contains(selected)) {
            listUser.setSelectedValue(selected, true);
            return;
        }
        if (!items.isEmpty()) {
            listUser.setSelectedIndex(0);
        }
    }

    private void selectItem(@Nullable ActionRegistry item, long key) {
        if (item == null) {
            return;
        }
        listUser.setSelectedValue(item, true);
    }

    private void rebuildLayout(long key, @Nullable ItemDetails details) {
        long checksKey = key ^ 0x1237264cfec6L;
        contentPanel.removeAll();

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        GroupLayout.SequentialGroup horizontalLayout = layout.createSequentialGroup();
        GroupLayout.SequentialGroup verticalLayout   = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalLayout);
        layout.setVerticalGroup(verticalLayout);

        horizontalLayout.addGap(JBUI.scale(20));
        verticalLayout.addGap(JBUI.scale(20));

        if (details != null) {
            Checks checkBoxes = create(details, presenter, disposableProjectLink, checksKey);
            horizontalLayout.addComponent(checkBoxes);
            verticalLayout.addComponent(checkBoxes);
        }

        verticalLayout.addGap(JBUI.scale(8));

        contentPanel.revalidate();
        contentPanel.repaint();
    }

    // Decodes an entry of the string table and caches the result.
    private static String decodeString(int lowByteShift, int highByteShift, int keyXor) {
        int cacheIdx   = (lowByteShift ^ keyXor ^ 0x306e) & 0xffff;
        if (decodedStrings[cacheIdx] == null) {
            char[] chars  = encodedStrings[cacheIdx].toCharArray();
            int    prefix = 0x0;


            switch (chars[0] & 0xff) {
            case 0x00:
                prefix = 0x5b;
                break;
            case 0x01:
                prefix = 0x85;
                break;
            case 0x02:
                prefix = 0x68;
                break;
            case 0x03:
                prefix = 0xa2;
                break;
            case 0x04:
                prefix = 0x3f;
                break;
            case 0x05:
                prefix = 0x78;
                break;
            case 0x06:
                prefix = 0xe8;
                break;
            case 0x07:
                prefix = 0x8c;
                break;
            case 0x08:
                prefix = 0xca;
                break;
            case 0x09:
                prefix = 0xc1;
                break;
            case 0x0a:
                prefix = 0xb4;
                break;
            case 0x0b:
                prefix = 0x9b;
                break;
            case 0x0c:
                prefix = 0x34;
                break;
            case 0x0d:
                prefix = 0x7b;
                break;
            case 0x0e:
                prefix = 0xef;
                break;
            case 0x0f:
                prefix = 0x73;
                break;
            case 0x10:
                prefix = 0x82;
                break;
            case 0x11:
                prefix = 0x18;
                break;
            case 0x12:
                prefix = 0xc2;
                break;
            case 0x13:
                prefix = 0x3d;
                break;
            case 0x14:
                prefix = 0x9d;
                break;
            case 0x15:
                prefix = 0xb1;
                break;
            case 0x16:
                prefix = 0x06;
                break;
            case 0x17:
                prefix = 0x43;
                break;
            case 0x18:
                prefix = 0xce;
                break;
            case 0x19:
                prefix = 0xd9;
                break;
            case 0x1a:
                prefix = 0xc8;
                break;
            case 0x1b:
                prefix = 0x2b;
                break;
            case 0x1c:
                prefix = 0x0b;
                break;
            case 0x1d:
                prefix = 0x14;
                break;
            case 0x1e:
                prefix = 0x5a;
                break;
            case 0x1f:
                prefix = 0xaa;
                break;
            case 0x20:
                prefix = 0x81;
                break;
            case 0x21:
                prefix = 0x30;
                break;
            case 0x22:
                prefix = 0x9c;
                break;
            case 0x23:
                prefix = 0x9f;
                break;
            case 0x24:
                prefix = 0x91;
                break;
            case 0x25:
                prefix = 0xbe;
                break;
            case 0x26:
                prefix = 0x69;
                break;
            case 0x27:
                prefix = 0x4b;
                break;
            case 0x28:
                prefix = 0x35;
                break;
            case 0x29:
                prefix = 0x2d;
                break;
            case 0x2a:
                prefix = 0x86;
                break;
            case 0x2b:
                prefix = 0xf4;
                break;
            case 0x2c:
                prefix = 0x10;
                break;
            case 0x2d:
                prefix = 0xd3;
                break;
            case 0x2e:
                prefix = 0x87;
                break;
            case 0x2f:
                prefix = 0x38;
                break;
            case 0x30:
                prefix = 0x79;
                break;
            case 0x31:
                prefix = 0x94;
                break;
            case 0x32:
                prefix = 0x49;
                break;
            case 0x33:
                prefix = 0xe4;
                break;
            case 0x34:
                prefix = 0xda;
                break;
            case 0x35:
                prefix = 0xf5;
                break;
            case 0x36:
                prefix = 0x66;
                break;
            case 0x37:
                prefix = 0x0c;
                break;
            case 0x38:
                prefix = 0xa1;
                break;
            case 0x39:
                prefix = 0x48;
                break;
            case 0x3a:
                prefix = 0x5e;
                break;
            case 0x3b:
                prefix = 0x8d;
                break;
            case 0x3c:
                prefix = 0x51;
                break;
            case 0x3d:
                prefix = 0xaf;
                break;
            case 0x3e:
                prefix = 0xd2;
                break;
            case 0x3f:
                prefix = 0xe2;
                break;
            case 0x40:
                prefix = 0xa3;
                break;
            case 0x41:
                prefix = 0xa4;
                break;
            case 0x42:
                prefix = 0x52;
                break;
            case 0x43:
                prefix = 0xc9;
                break;
            case 0x44:
                prefix = 0xdf;
                break;
            case 0x45:
                prefix = 0x80;
                break;
            case 0x46:
                prefix = 0x99;
                break;
            case 0x47:
                prefix = 0x28;
                break;
            case 0x48:
                prefix = 0x03;
                break;
            case 0x49:
                prefix = 0x3a;
                break;
            case 0x4a:
                prefix = 0x1f;
                break;
            case 0x4b:
                prefix = 0xae;
                break;
            case 0x4c:
                prefix = 0x55;
                break;
            case 0x4d:
                prefix = 0x6b;
                break;
            case 0x4e:
                prefix = 0xf3;
                break;
            case 0x4f:
                prefix = 0x45;
                break;
            case 0x50:
                prefix = 0x2e;
                break;
            case 0x51:
                prefix = 0xe7;
                break;
            case 0x52:
                prefix = 0x13;
                break;
            case 0x53:
                prefix = 0xf8;
                break;
            case 0x54:
                prefix = 0x20;
                break;
            case 0x55:
                prefix = 0x1b;
                break;
            case 0x56:
                prefix = 0x75;
                break;
            case 0x57:
                prefix = 0x0a;
                break;
            case 0x58:
                prefix = 0xc6;
                break;
            case 0x59:
                prefix = 0x1e;
                break;
            case 0x5a:
                prefix = 0xdc;
                break;
            case 0x5b:
                prefix = 0xeb;
                break;
            case 0x5c:
                prefix = 0x74;
                break;
            case 0x5d:
                prefix = 0x56;
                break;
            case 0x5e:
                prefix = 0xc4;
                break;
            case 0x5f:
                prefix = 0x4e;
                break;
            case 0x60:
                prefix = 0xa0;
                break;
            case 0x61:
                prefix = 0xb3;
                break;
            case 0x62:
                prefix = 0x89;
                break;
            case 0x63:
                prefix = 0xb5;
                break;
            case 0x64:
                prefix = 0xf6;
                break;
            case 0x65:
                prefix = 0xfe;
                break;
            case 0x66:
                prefix = 0x1d;
                break;
            case 0x67:
                prefix = 0x95;
                break;
            case 0x68:
                prefix = 0x53;
                break;
            case 0x69:
                prefix = 0x8b;
                break;
            case 0x6a:
                prefix = 0xfd;
                break;
            case 0x6b:
                prefix = 0x46;
                break;
            case 0x6c:
                prefix = 0xc7;
                break;
            case 0x6d:
                prefix = 0x6d;
                break;
            case 0x6e:
                prefix = 0x36;
                break;
            case 0x6f:
                prefix = 0x58;
                break;
            case 0x70:
                prefix = 0x07;
                break;
            case 0x71:
                prefix = 0xfa;
                break;
            case 0x72:
                prefix = 0xcc;
                break;
            case 0x73:
                prefix = 0x25;
                break;
            case 0x74:
                prefix = 0x98;
                break;
            case 0x75:
                prefix = 0x4d;
                break;
            case 0x76:
                prefix = 0x6f;
                break;
            case 0x77:
                prefix = 0xdd;
                break;
            case 0x78:
                prefix = 0x4c;
                break;
            case 0x79:
                prefix = 0x02;
                break;
            case 0x7a:
                prefix = 0xff;
                break;
            case 0x7b:
                prefix = 0xd6;
                break;
            case 0x7c:
                prefix = 0x37;
                break;
            case 0x7d:
                prefix = 0x65;
                break;
            case 0x7e:
                prefix = 0xd8;
                break;
            case 0x7f:
                prefix = 0x6c;
                break;
            case 0x80:
                prefix = 0xba;
                break;
            case 0x81:
                prefix = 0x23;
                break;
            case 0x82:
                prefix = 0x71;
                break;
            case 0x83:
                prefix = 0xf7;
                break;
            case 0x84:
                prefix = 0x5d;
                break;
            case 0x85:
                prefix = 0xe5;
                break;
            case 0x86:
                prefix = 0xb0;
                break;
            case 0x87:
                prefix = 0x70;
                break;
            case 0x88:
                prefix = 0xde;
                break;
            case 0x89:
                prefix = 0xac;
                break;
            case 0x8a:
                prefix = 0xc0;
                break;
            case 0x8b:
                prefix = 0xf1;
                break;
            case 0x8c:
                prefix = 0xc5;
                break;
            case 0x8d:
                prefix = 0xd0;
                break;
            case 0x8e:
                prefix = 0x27;
                break;
            case 0x8f:
                prefix = 0x76;
                break;
            case 0x90:
                prefix = 0x83;
                break;
            case 0x91:
                prefix = 0x97;
                break;
            case 0x92:
                prefix = 0x84;
                break;
            case 0x93:
                prefix = 0xf2;
                break;
            case 0x94:
                prefix = 0x3e;
                break;
            case 0x95:
                prefix = 0xd4;
                break;
            case 0x96:
                prefix = 0x26;
                break;
            case 0x97:
                prefix = 0x44;
                break;
            case 0x98:
                prefix = 0x50;
                break;
            case 0x99:
                prefix = 0x6a;
                break;
            case 0x9a:
                prefix = 0x3c;
                break;
            case 0x9b:
                prefix = 0xf0;
                break;
            case 0x9c:
                prefix = 0x2f;
                break;
            case 0x9d:
                prefix = 0x9e;
                break;
            case 0x9e:
                prefix = 0xbd;
                break;
            case 0x9f:
                prefix = 0x5c;
                break;
            case 0xa0:
                prefix = 0xb7;
                break;
            case 0xa1:
                prefix = 0xf9;
                break;
            case 0xa2:
                prefix = 0x22;
                break;
            case 0xa3:
                prefix = 0xb6;
                break;
            case 0xa4:
                prefix = 0x47;
                break;
            case 0xa5:
                prefix = 0x31;
                break;
            case 0xa6:
                prefix = 0xe1;
                break;
            case 0xa7:
                prefix = 0xcf;
                break;
            case 0xa8:
                prefix = 0x93;
                break;
            case 0xa9:
                prefix = 0x01;
                break;
            case 0xaa:
                prefix = 0x4f;
                break;
            case 0xab:
                prefix = 0x7e;
                break;
            case 0xac:
                prefix = 0xa7;
                break;
            case 0xad:
                prefix = 0xdb;
                break;
            case 0xae:
                prefix = 0x16;
                break;
            case 0xaf:
                prefix = 0x09;
                break;
            case 0xb0:
                prefix = 0xd1;
                break;
            case 0xb1:
                prefix = 0x0f;
                break;
            case 0xb2:
                prefix = 0x88;
                break;
            case 0xb3:
                prefix = 0x7d;
                break;
            case 0xb4:
                prefix = 0xcd;
                break;
            case 0xb5:
                prefix = 0x67;
                break;
            case 0xb6:
                prefix = 0x64;
                break;
            case 0xb7:
                prefix = 0x39;
                break;
            case 0xb8:
                prefix = 0x1a;
                break;
            case 0xb9:
                prefix = 0x24;
                break;
            case 0xba:
                prefix = 0x8a;
                break;
            case 0xbb:
                prefix = 0xec;
                break;
            case 0xbc:
                prefix = 0x42;
                break;
            case 0xbd:
                prefix = 0x77;
                break;
            case 0xbe:
                prefix = 0x08;
                break;
            case 0xbf:
                prefix = 0xfc;
                break;
            case 0xc0:
                prefix = 0x90;
                break;
            case 0xc1:
                prefix = 0xad;
                break;
            case 0xc2:
                prefix = 0x2c;
                break;
            case 0xc3:
                prefix = 0xb2;
                break;
            case 0xc4:
                prefix = 0xea;
                break;
            case 0xc5:
                prefix = 0xe9;
                break;
            case 0xc6:
                prefix = 0x96;
                break;
            case 0xc7:
                prefix = 0x15;
                break;
            case 0xc8:
                prefix = 0x40;
                break;
            case 0xc9:
                prefix = 0x8f;
                break;
            case 0xca:
                prefix = 0xbc;
                break;
            case 0xcb:
                prefix = 0xa9;
                break;
            case 0xcc:
                prefix = 0x19;
                break;
            case 0xcd:
                prefix = 0x72;
                break;
            case 0xce:
                prefix = 0x12;
                break;
            case 0xcf:
                prefix = 0x7f;
                break;
            case 0xd0:
                prefix = 0x5f;
                break;
            case 0xd1:
                prefix = 0x62;
                break;
            case 0xd2:
                prefix = 0x8e;
                break;
            case 0xd3:
                prefix = 0xb9;
                break;
            case 0xd4:
                prefix = 0xee;
                break;
            case 0xd5:
                prefix = 0x59;
                break;
            case 0xd6:
                prefix = 0xb8;
                break;
            case 0xd7:
                prefix = 0xfb;
                break;
            case 0xd8:
                prefix = 0x92;
                break;
            case 0xd9:
                prefix = 0x11;
                break;
            case 0xda:
                prefix = 0xe6;
                break;
            case 0xdb:
                prefix = 0xab;
                break;
            case 0xdc:
                prefix = 0x2a;
                break;
            case 0xdd:
                prefix = 0x21;
                break;
            case 0xde:
                prefix = 0x0d;
                break;
            case 0xdf:
                prefix = 0x9a;
                break;
            case 0xe0:
                prefix = 0x1c;
                break;
            case 0xe1:
                prefix = 0x7c;
                break;
            case 0xe2:
                prefix = 0xa5;
                break;
            case 0xe3:
                prefix = 0xbb;
                break;
            case 0xe4:
                prefix = 0x60;
                break;
            case 0xe5:
                prefix = 0x7a;
                break;
            case 0xe6:
                prefix = 0x29;
                break;
            case 0xe7:
                prefix = 0x0e;
                break;
            case 0xe8:
                prefix = 0xa8;
                break;
            case 0xe9:
                prefix = 0xc3;
                break;
            case 0xea:
                prefix = 0x4a;
                break;
            case 0xeb:
                prefix = 0xe0;
                break;
            case 0xec:
                prefix = 0x41;
                break;
            case 0xed:
                prefix = 0x17;
                break;
            case 0xee:
                prefix = 0x54;
                break;
            case 0xef:
                prefix = 0x63;
                break;
            case 0xf0:
                prefix = 0x6e;
                break;
            case 0xf1:
                prefix = 0xa6;
                break;
            case 0xf2:
                prefix = 0x61;
                break;
            case 0xf3:
                prefix = 0x05;
                break;
            case 0xf4:
                prefix = 0x3b;
                break;
            case 0xf5:
                prefix = 0xe3;
                break;
            case 0xf6:
                prefix = 0xbf;
                break;
            case 0xf7:
                prefix = 0xd7;
                break;
            case 0xf8:
                prefix = 0x04;
                break;
            case 0xf9:
                prefix = 0x00;
                break;
            case 0xfa:
                prefix = 0xcb;
                break;
            case 0xfb:
                prefix = 0x33;
                break;
            case 0xfc:
                prefix = 0xed;
                break;
            case 0xfd:
                prefix = 0x32;
                break;
            case 0xfe:
                prefix = 0x57;
                break;
            default:
                prefix = 0xd5;
                break;
            }
            int seedA = prefix;
            char[]       chars1 = chars;
            int          seedB = ((highByteShift ^ keyXor) & 0xFF) - seedA;
            if (seedB < 0) {
                seedB += 256;
            }
            int seedC = (((highByteShift ^ keyXor) & 0xFFFF) >>> 8) - seedA;
            if (seedC < 0) {
                seedC += 256;
            }
            for (int i = 0; i < chars1.length; i++) {
                if ((i % 2) == 0) {
                    char tmp = chars1[i];
                    chars1[i] = (char) (tmp ^ seedB);
                    seedB = ((seedB >>> 3) | (seedB << 5)) & 0xFF;
                    seedB = (seedB ^ chars1[i]) & 0xFF;
                } else {
                    char tmp = chars1[i];
                    chars1[i] = (char) (tmp ^ seedC);
                    seedC = ((seedC >>> 3) | (seedC << 5)) & 0xFF;
                    seedC = (seedC ^ chars1[i]) & 0xFF;
                }
            }
            decodedStrings[cacheIdx] = new String(chars1).intern();
        }
        return decodedStrings[cacheIdx];
    }


    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        String[] strings = new String[9];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char partLength = '"';
        int position = -1;
        int blobKey = 78;
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + partLength).toCharArray();
            int index = 0;
            // every character is masked with the blob key and a seven-step pattern
            do {
                int mask;
                switch (index % 7) {
                case 0:
                    mask = 55;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 13;
                    break;
                case 4:
                    mask = 41;
                    break;
                case 5:
                    mask = 59;
                    break;
                default:
                    mask = 111;
                    break;
                }
                chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += partLength) < blobLength) {
                partLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            partLength = '\u0006';
            position = -1;
            blobKey = 60;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[9];
    }
}
