package catalog;

import core.ActionUtil;
import app.profile.ProfileFactory;

import org.jetbrains.annotations.Nullable;

import app.data.DataMap;

import java.util.Objects;

public class Thumb {

  private final String text;
  private final String imagePath;
  private int unit;


  public Thumb(final DataMap jsonObject) {
    this.text = (String) jsonObject.get("str");
    this.imagePath = (String) jsonObject.get("img");
    this.unit = ActionUtil.asInt(jsonObject.get("sid"));

    // repair faulty entries
    final String unitName = ProfileFactory.readAvatarEntry(unit);
    if (!unitName.equals(text)) {
      unit = ProfileFactory.indexOfName(text);
    }
  }

  @Override
  public boolean equals(@Nullable final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final Thumb mThumb = (Thumb) o;
    return unit == mThumb.unit &&
        Objects.equals(text, mThumb.text) &&
        Objects.equals(imagePath, mThumb.imagePath);
  }

  @Override
  public int hashCode() {
    return Objects.hash(text, imagePath, unit);
  }

  public String getText() {
    return text;
  }

  public String getImagePath() {
    return imagePath;
  }

  public int getUnit() {
    return unit;
  }
}
