/*
 * Builds the detail view for one project or collection given by setProject. loadIndex lays out a
 * title row, a 720×405 screenshot viewer with arrow and thumbnail buttons, action buttons and a
 * column of labelled stats and tags. It ends with either size rows for a single project or one
 * card per member of a collection. loadImages fetches screenshots on worker threads into a
 * concurrent map, and showScreenshot displays them on the Swing thread. Toggle-button listeners
 * are registered with Library and also queued statically until registerPendingListeners files them
 * under the last loaded project's id.
 */
package app.browse;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import core.ActionUtil;
import core.Navigation;
import core.UiResources;
import gui.style.FontFactory;
import gui.comp.Button;
import gui.comp.GuiComponent;
import gui.comp.MPicture;
import gui.comp.ResizeMode;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.pos.ComponentSpring;
import gui.pos.MPicPos;
import list.ListColors;
import app.profile.Member;
import app.profile.ProfileInfo;
import app.ism.UrlPrefix;
import app.ism.ViewName;
import app.schematics.StateListener;
import app.schematics.Library;
import app.thread.AssemblyThread;
import lang.Messages;
import text.ToolTipHandler;
import app.theme.ThemeManager;
import ui.ImgUtil;
import ui.MTuple;
import ui.Util;
import view.FlowPanel;
import view.MPanel;

public class ProjectDetailPage extends BrowsePage
{
    private static final ImageIcon emptyThumbnail;
    private static final ImageIcon addIcon;
    private static final ImageIcon addHoverIcon;
    private static final ImageIcon addPressedIcon;
    /**
     * Package-private because CenteredNavButton uses its width to center the slider row.
     */
    static final ImageIcon sliderButtonIcon;
    private static final ImageIcon sliderButtonPressedIcon;
    private static final ImageIcon sliderBackgroundIcon;
    private static final ImageIcon sliderBackgroundPressedIcon;

    /**
     * Shared by every instance: listeners queued by addListener wait here until
     * registerPendingListeners hands them over.
     */
    private static LinkedList<StateListener> pendingListeners = new LinkedList<>();
    /**
     * Id of the project most recently loaded, used as the key when pending listeners are
     * registered.
     */
    private static int pendingListenerKey;

    public static void addListener(StateListener listener)
    {
        pendingListeners.add(listener);
    }
    /**
     * Does nothing when the queue is empty. Otherwise it passes the whole queue to Library under
     * pendingListenerKey and starts a fresh list, so later listeners go under whatever key is set
     * at the next call.
     */
    public static void registerPendingListeners()
    {
        if (pendingListeners.size() > 0) {
            Library.addListeners(pendingListenerKey, pendingListeners);
            pendingListeners = new LinkedList<>();
        }
    }

    /**
     * Must be set through setProject before loadIndex or getPath runs, since both dereference it.
     */
    ProfileInfo project;
    /**
     * One button per avatar name, rebuilt on every load; CenteredNavButton reads its length.
     */
    gui.comp.Button[] thumbnailButtons;
    private gui.comp.MPicture screenshotLabel;
    private TextArea captionLabel;
    /**
     * Caption and icon per screenshot index, written from loader threads and read by
     * showScreenshot. An absent key means that image has not finished loading.
     */
    private ConcurrentHashMap<Integer, MTuple<String, ImageIcon>> screenshots;
    /**
     * Index of the thumbnail currently shown, kept between 0 and thumbnailButtons.length − 1 by
     * showScreenshot.
     */
    private int screenshotIndex;

    static {
        // Each base image is recolored twice: gray for the idle state and the theme background for
        // the pressed or selected state. A missing image throws during class initialization, so
        // the class cannot load.
        BufferedImage buttonImage = ImgUtil.readImage("slider_button");
        if (buttonImage == null) {
            throw new NullPointerException();
        }
        sliderButtonIcon = ImgUtil.imageToIcon(ImgUtil.changeColor(buttonImage, UiFactory.ICON_GRAY));
        sliderButtonPressedIcon = ImgUtil.imageToIcon(ImgUtil.changeColor(buttonImage, ThemeManager.getBackgroundColor()));
        BufferedImage backgroundImage = ImgUtil.readImage("slider_button_background");
        if (backgroundImage == null) {
            throw new NullPointerException();
        }
        sliderBackgroundIcon = ImgUtil.imageToIcon(ImgUtil.changeColor(backgroundImage, UiFactory.ICON_GRAY));
        sliderBackgroundPressedIcon = ImgUtil.imageToIcon(ImgUtil.changeColor(backgroundImage, ThemeManager.getBackgroundColor()));
        ImageIcon emptyImage = ImgUtil.loadImageIcon("empty_thumbnail_240x135");
        // The placeholder is scaled to the same 720×405 box as the loaded screenshots.
        emptyThumbnail = ImgUtil.scaleIconProportionally(emptyImage, 720, 405);
        addIcon = ImgUtil.loadImageIcon("add");
        addHoverIcon = ImgUtil.loadImageIcon("add_hover");
        addPressedIcon = ImgUtil.loadImageIcon("add_pressed");
    }

    @Override
    protected void loadIndex(int pageIndex)
    {
        ActionUtil.applyProject(project, this, false, false);
        // Recorded so registerPendingListeners files this page's toggle listener under the current
        // project's id.
        pendingListenerKey = project.getId();
        buildTitleRow();
        // buildControls also creates the thumbnail buttons and starts image loading. It returns
        // the left arrow, which anchors what goes below the viewer.
        GuiComponent controls = buildControls();
        ComponentSpring projectSpring = ComponentSpring.of("V[[<30>p,[]<30>p", controls), collectionSpring = projectSpring;
        // A single project gets a place button under the viewer with the toggle to its right, and
        // the stats column hangs under the place button. A collection has no place button here, so
        // the toggle takes that spot and becomes the anchor.
        if (!project.isCollection()) {
            controls = createPlaceButton(projectSpring, new String[0]);
            collectionSpring = ComponentSpring.of("[]p,||p", controls);
        }
        Button collectionButton = createToggleButton(collectionSpring);
        if (project.isCollection()) {
            controls = collectionButton;
        }
        // Chains the favorite, open and creator buttons one after another to the right of the
        // toggle button.
        UiFactory.openCreatorButton(gui.pos.ComponentSpring.of("[]p,||p",
                UiFactory.openButton(gui.pos.ComponentSpring.of("[]p,||p", UiFactory.favoriteButton(gui.pos.ComponentSpring.of("[]p,||p", collectionButton), project)), project, ViewName.EXT_DETAIL_VIEW_PROJ)),
                project.getDetails(), ViewName.EXT_DETAIL_VIEW_PROJ);
        // Width of the widest localized label among these keys plus the corner radius, so all
        // values line up in one column. It also bounds the tag rows below.
        int labelWidth = Util.getMaxWidth(ThemeManager.getLabelFont(), Messages.getAllWithPrefix("te.", new String[]{"col", "str", "cre", "upl", "upd", "vws", "dls", "favo", "dia", "com"})) + ThemeManager.getCornerRadius();
        // Shared spec for a label directly under the previous one; the variants with 25 or 55 in
        // place of 8 begin a new group.
        String defaultSpec = "[[<>" + labelWidth + ",[]<8>p";
        TextArea typeLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>" + labelWidth + ",[]<55>p", controls)).setTitle2(project.isCollection() ? "col" : "str");
        UiFactory.rightAlignedLabel(typeLabel, project.getBannerName());
        TextArea createdLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(defaultSpec, typeLabel)).setTitle2("cre");
        TextArea authorLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[]<>p,||p", createdLabel)).setText2(project.getBannerFileName());
        // Clicking the author name opens the project's details, as the title-row link does.
        ActionUtil.onClick(authorLabel, () -> Navigation.open(project.getDetails()));
        // Selection restarts at the first screenshot on each load; the length check covers
        // projects with no screenshots.
        screenshotIndex = 0;
        if (thumbnailButtons.length > 0) {
            thumbnailButtons[0].setIcon(sliderButtonPressedIcon);
        }
        pack();
        TextArea tagLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(defaultSpec, createdLabel)).setTitle2("tag");
        ComponentSpring anchorSpring;
        GuiComponent tagsEnd = tagLabel;
        // Tags flow in rows. w sums tag widths, and once it reaches 720 − labelWidth − 2 × corner
        // radius the tag starts a new row under the previous item, aligned with tagLabel, and w
        // restarts at that tag's width. For example, with a limit of 600, tags of 250, 250 and 150
        // put the first two on one row (500) and the third on a new one (650). Comma widths are
        // not counted.
        String[] tags = project.getRawItems();
        for (int j = 0, w = 0; j < tags.length; j++)
        {
            String tag = tags[j];
            int length = Util.getMaxWidth(ThemeManager.getLabelFont(), tag);
            w += length;
            if (w < 720 - labelWidth - 2 * ThemeManager.getCornerRadius()) {
                anchorSpring = gui.pos.ComponentSpring.of("[]<>p,||p", tagsEnd);
            } else {  // start a new row of tags
                w = length;
                anchorSpring = gui.pos.ComponentSpring.of("[]<>p,[]<8>p", tagLabel, tagsEnd);
            }
            tagsEnd = new gui.comp.TextArea(anchorSpring).setText2(tag);
            // Copy of j for the click lambda, which needs an effectively final value; clicking a
            // tag searches for it on the search page.
            final int tagIndex = j;
            ActionUtil.onClick((TextArea) tagsEnd, () -> Navigation.searchController.search(Navigation.SEARCH_PAGE, tags[tagIndex]));
            // Every tag but the last is followed by its own comma label, which becomes the new end
            // of the row.
            if (j < tags.length - 1) {
                TextArea commaLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[]<>p,||p", tagsEnd));
                tagsEnd = commaLabel.setText2(", ");
            }
        }
        // Anchoring to both tagLabel and tagsEnd places the upload row below the last tag row, or
        // below tagLabel itself when there are no tags.
        TextArea uploadLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>" + labelWidth + ",[]<25>p", tagLabel, tagsEnd)).setTitle2("upl");
        UiFactory.rightAlignedLabel(uploadLabel, project.getPostedDate());
        // The updated-date row appears only when the project has one. Reassigning uploadLabel
        // makes the views row follow whichever date row comes last.
        if (project.hasUpdatedDate()) {
            uploadLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(defaultSpec, uploadLabel)).setTitle2("upd");
            UiFactory.rightAlignedLabel(uploadLabel, project.getUpdatedDate());
        }
        TextArea viewsLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>" + labelWidth + ",[]<25>p", uploadLabel)).setTitle2("vws");
        TextArea downloadsLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(defaultSpec, viewsLabel)).setTitle2("dls");
        TextArea favoritesLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(defaultSpec, downloadsLabel)).setTitle2("favo");
        TextArea diaLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(defaultSpec, favoritesLabel)).setTitle2("dia");
        TextArea commentLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(defaultSpec, diaLabel)).setTitle2("com");
        UiFactory.addRightAlignedHint(viewsLabel, project.getViews());
        UiFactory.addRightAlignedHint(downloadsLabel, project.getDownloads());
        UiFactory.addRightAlignedHint(favoritesLabel, project.getFavorites());
        UiFactory.addRightAlignedHint(diaLabel, project.getDiamonds());
        UiFactory.addRightAlignedHint(commentLabel, project.getComments());
        GuiComponent innerComponent = commentLabel;
        // Collections end with one card per member and single projects with block and size rows;
        // whichever component is last goes to setDim.
        GuiComponent compositeAnchor = project.isCollection() ? buildMultiRow(innerComponent) : buildSingleRow(innerComponent, labelWidth);
        setDim(compositeAnchor, 860);
    }

    /**
     * Adds a foreground-colored strip at the top with "by title" text and a clickable creator
     * name, both in accent color six and the tooltip font, followed by a panel in accent color
     * seven.
     */
    private void buildTitleRow()
    {
        ComponentSpring titleSpring = gui.pos.ComponentSpring.ofSimple(this, "[[<>m<>,[[<>61<>");
        FlowPanel titleRowView = new FlowPanel(titleSpring, ThemeManager.getForegroundColor());
        ComponentSpring bannerNameSpring = gui.pos.ComponentSpring.ofSimple(titleRowView, "[[<30>p,]]<>p<5>");
        gui.comp.TextArea titleLabel = new gui.comp.TextArea(bannerNameSpring).setKeyWithArgs("byTitle", project.getBannerName());
        titleLabel.setForeground(ThemeManager.getAccentColorSix());
        titleLabel.setFont(ThemeManager.getTooltipFont());
        ComponentSpring creatorSpring = gui.pos.ComponentSpring.of("[]<>p,||p<>", titleLabel);
        final TextArea creatorLabel = new gui.comp.TextArea(creatorSpring).setText2(project.getBannerFileName());
        creatorLabel.setForeground(ThemeManager.getAccentColorSix());
        creatorLabel.setFont(ThemeManager.getTooltipFont());
        creatorLabel.setCursor(UiResources.handCursor);
        // The adapter makes the creator name a link that opens the project's details and switches
        // font on hover.
        creatorLabel.addMouseListener(new LinkMouseAdapter(this, creatorLabel));
        new view.MPanel(gui.pos.ComponentSpring.ofSimple(titleRowView, "[[m,]]1<>"), ThemeManager.getAccentColorSeven());
    }

    /** Project/Collection specific */
    private GuiComponent buildControls()
    {
        // The viewer shows the placeholder until loadImages delivers the selected screenshot.
        screenshotLabel = new gui.comp.MPicture(MPicPos.ofSimple(this, "[[<30>720,[[<76>405"), emptyThumbnail, ResizeMode.CUT);
        screenshotLabel.setHorizontalAlignment(SwingConstants.CENTER);
        GuiComponent captionComponent = screenshotLabel;
        // A caption label exists only when the project has captions. The navigation row then sits
        // below the caption instead of the picture.
        if (project.hasCaptions()) {
            captionComponent = captionLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("||p,[]p", screenshotLabel)).setText2(project.getBannerNames()[0]);
        }
        // The left arrow is a CenteredNavButton and the rest of the row is anchored after it, so
        // its shift centers the whole row. It steps back one screenshot, wrapping to the last.
        Button leftButton = new CenteredNavButton(this, gui.pos.ComponentSpring.of("[[<>p,[]p", screenshotLabel, captionComponent),
            UiFactory.ARROW_RIGHT_HOVER_GRAY, UiFactory.CIRCLE_LARGE_HOVER, UiFactory.ARROW_RIGHT_HOVER, e -> showScreenshot(screenshotIndex - 1));
        // Thumbnails chain 6 pixels apart after the left arrow. Each stays disabled until
        // loadImages reports its image as fetched or failed.
        thumbnailButtons = new gui.comp.Button[project.getAvatarNames().length];
        for (int j = 0; j < thumbnailButtons.length; j++) {
            int buttonIndex = j;
            ComponentSpring episodeSpring = gui.pos.ComponentSpring.of("[]<6>p<6>,||<>p<>", j == 0 ? leftButton : thumbnailButtons[j - 1]);
            thumbnailButtons[j] = new gui.comp.Button(episodeSpring, sliderButtonIcon, e -> showScreenshot(buttonIndex));
            thumbnailButtons[j].setRolloverIcon(sliderBackgroundIcon);
            thumbnailButtons[j].setEnabled(false);
        }
        // With no thumbnails the right arrow follows the left arrow directly; it steps forward,
        // wrapping to the first.
        Button rightButton = new gui.comp.Button(gui.pos.ComponentSpring.of("[]<6>p,||p", thumbnailButtons.length == 0 ? leftButton : thumbnailButtons[thumbnailButtons.length - 1]),
            UiFactory.ARROW_RIGHT_GRAY, UiFactory.CIRCLE_LARGE, UiFactory.ARROW_RIGHT, e -> showScreenshot(screenshotIndex + 1));
        // Runs after screenshotLabel and thumbnailButtons are assigned, since loadImages captures
        // both.
        loadImages(project.getAvatarNames());
        // Zero or one screenshot leaves nothing to cycle through, so both arrows are disabled with
        // their disabled icons.
        if (thumbnailButtons.length <= 1) {
            leftButton.setDisabledIcon(UiFactory.ARROW_RIGHT_PRESSED);
            rightButton.setDisabledIcon(UiFactory.ARROW_RIGHT_DARK);
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
        }
        return leftButton;
    }

    /**
     * Reads the project's first member, so the project needs at least one item. It adds rows for
     * block count, width, height and length, and returns the length label as the last component.
     */
    private GuiComponent buildSingleRow(GuiComponent guiComponent, int labelWidth)
    {
        Member info = project.getItems().get(0);
        gui.comp.TextArea blkLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>" + labelWidth + ",[]<25>p", guiComponent)).setTitle2("blks");
        gui.comp.TextArea widLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>" + labelWidth + ",[]<8>p", blkLabel)).setTitle2("wid");
        gui.comp.TextArea higLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>" + labelWidth + ",[]<8>p", widLabel)).setTitle2("hig");
        gui.comp.TextArea lenLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>" + labelWidth + ",[]<8>p<30>", higLabel)).setTitle2("len");
        UiFactory.addRightAlignedHint(blkLabel, info.getBlocks());
        UiFactory.rightAlignedLabel(widLabel, Messages.format("te.mBlk", Util.formatNumber(info.getWidth())));
        UiFactory.rightAlignedLabel(higLabel, Messages.format("te.mBlk", Util.formatNumber(info.getHeight())));
        UiFactory.rightAlignedLabel(lenLabel, Messages.format("te.mBlk", Util.formatNumber(info.getLength())));
        return lenLabel;
    }

    /** Collection-specific */
    private GuiComponent buildMultiRow(GuiComponent guiComponent)
    {
        // A titled container below the stats holds one card per member.
        FlowPanel mixContainer = new FlowPanel(gui.pos.ComponentSpring.of("V[[<>m<>,[]45", guiComponent), 61, ThemeManager.getForegroundColor());
        new gui.comp.TitleComponent(gui.pos.ComponentSpring.ofSimple(mixContainer, "[[m,]]<>p<>")).setTitle2("strs");
        List<Member> projs = project.getItems();
        int y = projs.size();
        String[] folderNames = new String[y];
        String[] blockCounts = new String[y];
        String[] fileNames = new String[y];
        String[] dimensions = new String[y];
        {
            // Per-member display strings are built first: folder name, block count, file-name text
            // and a width-height-length dimension string.
            int index = 0;
            for (Member m : projs) {
                folderNames[index] = m.getName();
                blockCounts[index] = Messages.format("te.blk", Util.formatNumber(m.getBlocks()));
                fileNames[index] = ActionUtil.formatText("i.str", m.getName());
                dimensions[index] = Messages.format("te.dim", Util.formatNumber(m.getWidth()), Util.formatNumber(m.getHeight()), Util.formatNumber(m.getLength()));
                index++;
            }
        }
        int maxLabelWidth = 0;
        int padding = 55;
        int space = 30;
        Font fileNameFont = FontFactory.plain(ThemeManager.getLabelFont().getSize() + 1, 1);
        for (int j = 0; j < y; j++) {
            maxLabelWidth = Math.max(maxLabelWidth, Math.max(Util.getWidth(new String[]{blockCounts[j], fileNames[j]}), Util.getMaxWidth(fileNameFont, dimensions[j])) + padding);
        }
        // Each card is an 850-wide, 105-high panel. The first sits 75 below the anchor, and each
        // later one stacks under the previous card, which becomes the new anchor; the last card is
        // returned.
        for (int j = 0; j < y; j++)
        {
            ComponentSpring projectBtnSpring;
            int margins = 75;
            int buttonSize = 105;
            if (j == 0) {  // top padding
                projectBtnSpring = gui.pos.ComponentSpring.of("V||<" + space + ">M850<" + space + ">,[]<" + margins + ">" + buttonSize, guiComponent);
            } else {  // bottom padding
                projectBtnSpring = gui.pos.ComponentSpring.of("V||<" + space + ">M850<" + space + ">,[]" + buttonSize + "<" + space + ">", guiComponent);
            }
            MPanel mPanel = new MPanel(projectBtnSpring, ListColors.CARD_BACKGROUND);
            guiComponent = mPanel;
            gui.comp.TextArea fileNameLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.ofSimple(mPanel, "[[p,[[<16>p")).setText2(fileNames[j]);
            gui.comp.TextArea blockCountLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>p,[]<8>p", fileNameLabel)).setText2(blockCounts[j]);
            new gui.comp.TextArea(gui.pos.ComponentSpring.of("[[<>p,[]<8>p<>", blockCountLabel)).setText2(dimensions[j]);
            // Passes only this member's name as the folder name to Library.placeItem.
            createPlaceButton(gui.pos.ComponentSpring.ofSimple(mPanel, "]]p,||p"), folderNames[j]);
        }
        return guiComponent;
    }

    /**
     * Wraps by a single step: with 4 thumbnails, −1 becomes 3 and 4 becomes 0. Picking the current
     * screenshot returns before any icon changes.
     */
    private void showScreenshot(int newIndex)
    {
        if (newIndex < 0) {
            newIndex += thumbnailButtons.length;
        }
        else if (newIndex >= thumbnailButtons.length) {
            newIndex -= thumbnailButtons.length;
        }
        if (newIndex == screenshotIndex) {
            return;
        }

        // Restores the old thumbnail's idle icons before marking the new one pressed.
        thumbnailButtons[screenshotIndex].setIcon(sliderButtonIcon);
        thumbnailButtons[screenshotIndex].setRolloverIcon(sliderBackgroundIcon);
        screenshotIndex = newIndex;
        thumbnailButtons[screenshotIndex].setIcon(sliderButtonPressedIcon);
        thumbnailButtons[screenshotIndex].setRolloverIcon(sliderBackgroundPressedIcon);
        // A screenshot that has not loaded yet shows the placeholder and an empty caption. The
        // caption text is the stored avatar name.
        MTuple<String, ImageIcon> captionScreenshot = screenshots.get(newIndex);
        screenshotLabel.setIcon(captionScreenshot == null ? emptyThumbnail : captionScreenshot.getSecond());
        if (captionLabel != null) {
            captionLabel.setText2(captionScreenshot == null ? "" : captionScreenshot.getFirst());
        }
    }

    /**
     * Fetches every screenshot by index on an AssemblyThread, started with the total count and
     * min(6, count) as its request count. Each result goes into screenshots, and Swing updates are
     * queued with invokeLater. The picture and buttons are captured as locals, so these tasks keep
     * updating this build's components even if a later load replaces the fields.
     */
    private void loadImages(@NotNull String[] avatarNames)
    {
        screenshots = new ConcurrentHashMap<>(avatarNames.length);
        int nRequests = Math.min(6, avatarNames.length);
        final gui.comp.MPicture picture = screenshotLabel;
        final gui.comp.Button[] buttons = thumbnailButtons;
        new AssemblyThread(avatarIndex -> {
            String avatarName = avatarNames[avatarIndex];
            BufferedImage middleImage = ActionUtil.fetchImage(mod.ModConstants.screenshotUrl + avatarName);
            // A failed fetch stores the placeholder with the name and still enables its thumbnail
            // below.
            if (middleImage == null) {
                if (screenshots != null) {
                    screenshots.put(avatarIndex, new MTuple<>(avatarName, emptyThumbnail));
                }
            } else {
                ImageIcon icon = ImgUtil.scaleIconProportionally(ImgUtil.imageToIcon(middleImage), 720, 405);
                MTuple<String, ImageIcon> captionScreenshot = new MTuple<>(avatarName, icon);
                if (screenshots != null) {
                    screenshots.put(avatarIndex, captionScreenshot);
                }
                // The picture changes only if this index is still selected when the event thread
                // runs, so a late image does not overwrite another choice.
                SwingUtilities.invokeLater(() -> {
                    if (avatarIndex == screenshotIndex) {
                        picture.setIcon(icon);
                    }
                });
            }
            if (buttons != null) {
                SwingUtilities.invokeLater(() -> {
                    buttons[avatarIndex].setEnabled(true);
                    // Index 0 starts selected, so it gets the pressed rollover background; the
                    // others get the idle one.
                    buttons[avatarIndex].setRolloverIcon(avatarIndex == 0 ? sliderBackgroundPressedIcon : sliderBackgroundIcon);
                });
            }
        }, avatarNames.length, "loadImages", nRequests).start();
    }

    /** Project/Collection specific */
    private gui.comp.Button createPlaceButton(@NotNull ComponentSpring spring, String... folderNames)
    {
        // The tooltip key gets the Add suffix only while the project is not in Library. It is
        // fixed when the button is built and not updated afterwards.
        String placeHint = Library.isAdded(project) ? "" : "Add";
        Button placeButton = new gui.comp.Button(spring, ActionUtil.placeIcon, ActionUtil.placeHoverIcon, ActionUtil.placePressedIcon, e -> Library.placeItem(project, folderNames))
            .setTooltip(new ToolTipHandler(Messages.get("tip.place" + placeHint)));
        // Member cards in a collection put the label left of the button; the single-project button
        // has it below.
        UiFactory.createAnchoredLabel(placeButton, "plcStrRound", project.isCollection() ? Alignment.LEFT : Alignment.BOTTOM);
        return placeButton;
    }

    /**
     * Builds the add/remove button, whose icon, pressed icon, tooltip and label all follow the
     * placed state passed to one listener.
     */
    private @NotNull Button createToggleButton(@NotNull ComponentSpring spring)
    {
        Button toggleButton = new gui.comp.Button(spring, addIcon, e -> Library.toggleItem(project));
        toggleButton.setRolloverIcon(addHoverIcon);
        TextArea label = UiFactory.createAnchoredLabel(toggleButton, null, Alignment.BOTTOM);
        // update the button when selected:
        String hint = project.isCollection() ? "Col" : "Proj";
        final ToolTipHandler addToolTip = new ToolTipHandler(Messages.get("tip.add" + hint));
        final ToolTipHandler remToolTip = new ToolTipHandler(Messages.get("tip.rem" + hint));
        // Register with listener registry to set the new tooltip and icon when selection changes.
        final StateListener listener = placed -> {
            toggleButton.setIcon(placed ? addPressedIcon : addIcon);
            // The pressed icon shows the opposite state, previewing what a click switches to.
            toggleButton.setPressedIcon(placed ? addIcon : addPressedIcon);
            toggleButton.setTooltip(placed ? remToolTip : addToolTip);
            label.setTitle2(placed ? "remStr" : "addStr");
        };
        // The listener is registered with Library at once and also queued for
        // registerPendingListeners. Calling it with the current state sets the initial look.
        Library.addListener(project.getId(), listener);
        addListener(listener);
        listener.changed(Library.isAdded(project));
        return toggleButton;
    }

    @Override
    public void onSwitched(int lastIndex)
    {
        SwingUtilities.invokeLater(this::reload);
    }

    @Override
    public String getPath()
    {
        // Collections give a path ending in collection/ with no name; projects append their avatar
        // name after project/.
        return UrlPrefix.PRE_BROWSE.toString() + UrlPrefix.VIEW + (project.isCollection() ? "collection/" : "project/" + project.getAvatarName());
    }

    @Override
    public int getPageCount()
    {
        return 0;
    }

    public void setProject(ProfileInfo project)
    {
        this.project = project;
    }
}
