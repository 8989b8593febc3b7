package catalog;

import core.ActionUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import json.model.JsonArray;
import app.data.DataMap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Objects;

public class Genre {

  public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
  private static int instances = 0;

  @NotNull
  private final HashSet<StrList> strLists;
  private final String name;
  private final String uri;
  private final int index;


  public Genre(@NotNull final DateFormat dateFormat, final DataMap genre) {
    this.name = (String) genre.get("nme");
    this.uri = (String) genre.get("uri");
    this.index = ActionUtil.asInt(genre.get("ind"));
    final JsonArray jsonStrLists = (JsonArray) genre.get("lists");
    this.strLists = new HashSet<>(jsonStrLists.size());
    for (final Object value : jsonStrLists) {
      strLists.add(new StrList(this, dateFormat, (DataMap) value));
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
    final Genre genre = (Genre) o;
    return index == genre.index && Objects.equals(strLists, genre.strLists)
        && Objects.equals(name, genre.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(strLists, name, index);
  }

  @NotNull
  @Override
  public String toString() {
    return "MGenre{" +
        "mStrLists=" + strLists +
        ", mName='" + name + '\'' +
        ", mIndex=" + index +
        '}';
  }

  @NotNull
  public ArrayList<StrList> sortedStrLists() {
    final ArrayList<StrList> re = new ArrayList<>(strLists);
    re.sort(Comparator.comparingInt(StrList::getIndex));
    return re;
  }

  public String getUri() {
    return uri;
  }

  public String getName() {
    return name;
  }

  public int getIndex() {
    return index;
  }

}
