package catalog;

import core.ActionUtil;
import app.log.Logs;
import app.profile.ProfileFactory;
import app.theme.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.ImgUtil;

import json.model.JsonArray;
import app.data.DataMap;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;

import javax.swing.ImageIcon;

public class StrList {

  private static final int RECENT_MS = 24 * 60 * 60 * 1000 * 10;
  @Nullable
  private static final BufferedImage NEW_TAG_IMAGE = ImgUtil.readImage("tag_new");
  @Nullable
  private static final BufferedImage UPDATED_TAG_IMAGE = ImgUtil.readImage("tag_updated");

  private HashSet<Thumb> thumbs;
  private HashSet<StrUnit> strs;
  private ImageIcon icon;
  private Date created;
  private Date updated;
  private final String url;
  private String title;
  private String description;
  private int index;
  private int lastUnit;
  private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
  private static int counter = 0;

  private static int nextId() {
    return counter++;
  }

  public static boolean isDateString(final String graph) {
    return graph.matches("\\d{4}.\\d{2}.\\d{2}");
  }

  public StrList(final Genre genre, final DateFormat dateFormat, final DataMap strList) {
    try {
      this.updated = dateFormat.parse((String) strList.get("upt"));
    } catch (final ParseException e) {
      Logs.log(e);
    }
    try {
      this.created = dateFormat.parse((String) strList.get("crt"));
    } catch (final ParseException e) {
      Logs.log(e);
    }
    this.url = genre.getUri() + strList.get("uri");
    this.title = (String) strList.get("tit");
    this.description = (String) strList.get("dsc");
    this.index = ActionUtil.asInt(strList.get("ind"));
    final JsonArray jsonThumbs = (JsonArray) strList.get("tmbs");
    this.thumbs = new HashSet<>(jsonThumbs.size());
    for (final Object o : jsonThumbs) {
      thumbs.add(new Thumb((DataMap) o));
    }
    final JsonArray jsonStrs = (JsonArray) strList.get("strs");
    this.strs = new HashSet<>(jsonStrs.size());
    for (final Object o : jsonStrs) {
      strs.add(new StrUnit((DataMap) o));
    }
  }

  public ImageIcon pickIcon() {
    String pickedStr = null;
    int i = 0;
    if (thumbs.isEmpty()) {
      final int rand = strs.isEmpty() ? -1 : new Random().nextInt(strs.size());
      for (final StrUnit unit : strs) {
        if (i == rand) {
          pickedStr = ProfileFactory.readFirstFields(unit.getUnit())[0];
          lastUnit = unit.getUnit();
          break;
        }
        i++;
      }
    } else {
      final int rand = new Random().nextInt(thumbs.size());
      for (final Thumb thumb : thumbs) {
        if (i == rand) {
          pickedStr = thumb.getImagePath();
          lastUnit = thumb.getUnit();
          break;
        }
        i++;
      }
    }
    if (pickedStr == null) {
      Logs.log("no img: " + title + " and index: " + i);
    } else {
      icon = buildIcon(ActionUtil.loadImage(pickedStr));
    }
    return icon;
  }

  private ImageIcon buildIcon(final BufferedImage img) {
    final boolean fresh = isNew();
    final BufferedImage bi = new BufferedImage(260, 150, BufferedImage.TYPE_INT_RGB);
    final Graphics g = bi.getGraphics();
    g.setColor(ThemeManager.getForegroundColor().darker());
    g.drawRect(0, 0, 260, 150);
    final BufferedImage scaled = ImgUtil.scaleProportionally(img, 260, 150);
    g.drawImage(scaled, (260 - scaled.getWidth()) / 2, (150 - scaled.getHeight()) / 2, null);
    if (fresh || isUpdated()) {
      if (fresh) {
        g.drawImage(NEW_TAG_IMAGE, 0, 0, null);
      } else {
        g.drawImage(UPDATED_TAG_IMAGE, 0, 0, null);
      }
    }
    return ImgUtil.imageToIcon(bi);
  }

  public boolean isNew() {
    return created != null && new Date(new Date().getTime() - RECENT_MS).before(created);
  }

  public boolean isUpdated() {
    return updated != null && !isNew() &&
        new Date(new Date().getTime() - RECENT_MS).before(updated);
  }

  public int getStrCount() {
    return strs.size();
  }

  public int countDistinctCreators() {
    final HashSet<Integer> set = new HashSet<>();
    for (final StrUnit strUnit : strs) {
      set.add(ProfileFactory.readCreatorId(strUnit.getUnit()));
    }
    return set.size();
  }

  public int sumBlockCounts() {
    final int[] units = new int[strs.size()];
    int pos = 0;
    for (final StrUnit str : strs) {
      units[pos] = str.getUnit();
      pos++;
    }
    return ProfileFactory.sumCounts(units);
  }

  @Override
  public boolean equals(@Nullable final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final StrList strList = (StrList) o;
    return index == strList.index && Objects.equals(thumbs, strList.thumbs)
        && Objects.equals(strs, strList.strs)
        && Objects.equals(created, strList.created)
        && Objects.equals(updated, strList.updated)
        && Objects.equals(title, strList.title)
        && Objects.equals(description, strList.description);
  }

  @Override
  public int hashCode() {
    return Objects.hash(thumbs, strs, created, updated, title, description, index);
  }

  @NotNull
  @Override
  public String toString() {
    return "MStrList{" +
        "mThumbs=" + thumbs +
        ", mStrs=" + strs +
        ", mCreated=" + created +
        ", mUpdated=" + updated +
        ", mTitle='" + title + '\'' +
        ", mDesc='" + description + '\'' +
        ", mIndex=" + index +
        '}';
  }

  public void setCreated(final Date created) {
    this.created = created;
  }

  public void setUpdated(final Date updated) {
    this.updated = updated;
  }

  public HashSet<StrUnit> getStrs() {
    return strs;
  }

  @NotNull
  public ArrayList<Integer> getUnits() {
    final ArrayList<Integer> re = new ArrayList<>(strs.size());
    for (final StrUnit mStr : strs) {
      re.add(mStr.getUnit());
    }
    return re;
  }

  public ImageIcon getIcon() {
    return icon;
  }

  public Date getCreated() {
    return created;
  }

  public Date getUpdated() {
    return updated;
  }

  public String getUrl() {
    return url;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public int getIndex() {
    return index;
  }

  public int getSelectedUnit() {
    return lastUnit;
  }
}
