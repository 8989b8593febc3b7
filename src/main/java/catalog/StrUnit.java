package catalog;

import core.ActionUtil;
import app.profile.ProfileFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DataMap;

import java.util.Objects;

public class StrUnit {

  private final String url;
  private int unit;


  public StrUnit(final DataMap jsonObject) {
    this.url = (String) jsonObject.get("str");
    this.unit = ActionUtil.asInt(jsonObject.get("id"));

    // repair faulty entries
    final String unitName = ProfileFactory.readAvatarEntry(unit);
    if (!unitName.equals(url)) {
      unit = ProfileFactory.indexOfName(url);
    }
  }

  @NotNull
  @Override
  public String toString() {
    return "MStr{" +
        "mStrURL='" + url + '\'' +
        ", mUnit=" + unit +
        '}';
  }

  @Override
  public boolean equals(@Nullable final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final StrUnit strUnit = (StrUnit) o;
    return unit == strUnit.unit && Objects.equals(url, strUnit.url);
  }

  @Override
  public int hashCode() {
    return Objects.hash(url, unit);
  }

  public String getUrl() {
    return url;
  }

  public int getUnit() {
    return unit;
  }
}
