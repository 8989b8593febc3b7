package catalog;

import core.Navigation;
import app.log.Logs;
import app.theme.ThemeManager;
import app.thread.Gate;
import app.thread.MasterThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.MIOUtil;

import mod.ModConstants;

import jsonparser.JsonException;
import app.parser.DataParser;
import json.model.JsonArray;
import app.data.DataMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public class StrListCatalog {

  public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy.MM.dd kk:mm:ss");
  private static final String STRLISTS_KEY = "1";

  private static final Gate loadGuard = new Gate();

  private static ArrayList<Genre> genres;


  public static void refresh() {
    try {
      if (loadGuard.await()) {
        return;
      }
      final DataMap storedUpdateObject = readCachedFile();
      final MasterThread master = new MasterThread("", 2);
      master.addAction(() -> {
        try {
          applyGenres(storedUpdateObject);
        } catch (final Exception e) {
          Logs.log(e);
        }
      });
      master.addAction(() -> {
        try {
          refreshStrLists(storedUpdateObject);
        } catch (final Exception e) {
          Logs.log(e);
        }
      });
      master.setOnFinished(loadGuard::open);
      master.start();
    } catch (final Exception e) {
      Logs.log(e);
      Navigation.listsView.setStage(1);
    }
  }

  @NotNull
  public static DataMap readLocal()
      throws JsonException {
    final String serialObject = MIOUtil.readStr(cacheFile());
    return (DataMap) new DataParser().parse(serialObject);
  }

  private static synchronized void applyGenres(@Nullable final DataMap strLists) {
    if (strLists == null) {
      return;
    }
    final JsonArray jsonGenres = (JsonArray) strLists.get("genres");
    final ArrayList<Genre> newGenres = new ArrayList<>(jsonGenres.size());
    for (final Object jsonGenre : jsonGenres) {
      newGenres.add(new Genre(new SimpleDateFormat("yyyy.MM.dd"), (DataMap) jsonGenre));
    }
    newGenres.sort(Comparator.comparingInt(Genre::getIndex));
    genres = newGenres;
    Navigation.listsView.setStage(2);
  }

  /**
   * Loads the str_lists file cached on the file system; null if it is missing or cannot be parsed.
   */
  private static DataMap readCachedFile() {
    if (!cacheFile().exists()) {
      return null;
    }
    try {
      return readLocal();
    } catch (final JsonException e) {
      Logs.log(e);
      return null;
    }
  }

  private static void refreshStrLists(final DataMap storedUpdateObject) {
    if (isNewer(storedUpdateObject, STRLISTS_KEY)) {
      DataMap update = null;
      try {
        update = fetchJson("str_lists");
      } catch (final IOException e) {
        Logs.log(e);
      }
      if (update == null) {
        if (!hasGenres()) {
          Navigation.listsView.setStage(1); // the server cannot be reached and no lists are cached
        }
        return;
      }
      MIOUtil.writeText(cacheFile(), update.toText());
      applyGenres(update);
    }
  }

  /**
   * Checks whether the online update date for the given key is later than the locally stored one.
   *
   * @param storedUpdateObject locally stored update object
   *
   * @return true if nothing is stored locally or the online version is newer
   */
  private static boolean isNewer(@Nullable final DataMap storedUpdateObject, final String key) {
    if (storedUpdateObject == null) {
      return true;
    }
    final DataMap update;
    try {
      update = fetchJson("list_update");
    } catch (final IOException e) {
      Logs.log(e);
      return false;
    }
    if (update == null) {
      return false;
    }
    final Date onlineUpdated;
    final Date localUpdated;
    try {
      final String onlineUpdate = (String) update.get(key);
      final String localUpdate = (String) storedUpdateObject.get("updt");
      onlineUpdated = DATE_TIME_FORMAT.parse(onlineUpdate);
      localUpdated = DATE_TIME_FORMAT.parse(localUpdate);
    } catch (final ParseException e) {
      Logs.log(e);
      return false;
    }
    return onlineUpdated.after(localUpdated);
  }

  private static File cacheFile() {
    return new File(ThemeManager.getCacheDirectory() + "str_lists.json");
  }

  @Nullable
  public static DataMap fetchJson(final String fileName)
      throws MalformedURLException {
    final URL url = new URL(ModConstants.listUrl + fileName + ".json");
    DataMap json = null;
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) url.openConnection();
      connection.addRequestProperty("User-Agent", "Mozilla/4.76");
      final InputStream is = connection.getInputStream();
      json = (DataMap) new DataParser().parse(new InputStreamReader(is));
      is.close();
    } catch (final UnknownHostException e) {
      Logs.log("no connection " + url.getPath(), e);
    } catch (final FileNotFoundException e) {
      Logs.log("FILE not found " + url.getPath(), e);
    } catch (final SocketTimeoutException e) {
      Logs.log("timeout", e);
    } catch (@NotNull final JsonException | IOException e) {
      Logs.log(e);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return json;
  }

  public static boolean hasGenres() {
    return genres != null && genres.size() > 0;
  }

  public static ArrayList<Genre> getGenres() {
    return genres;
  }
}
