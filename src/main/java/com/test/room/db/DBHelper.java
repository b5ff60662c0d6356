package com.test.room.db;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.belbera.apps.countereasy.db.AppDatabase;
import com.belbera.apps.countereasy.db.entity.Counter;
import com.belbera.apps.countereasy.callback.CounterListener;
import com.belbera.apps.countereasy.callback.IdListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Metadata(
    mv = {1, 1, 15},
    d1 = {"\0Z\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 '2\u00020\u0001:\u0001'B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0011\u001a\u00020\u0012J\u000e\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u0015J\u0016\u0010\u0016\u001a\u00020\u00122\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001aJ\u0012\u0010\u001b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00150\u001d0\u001cJ\u001a\u0010\u001e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00150\u001d0\u001c2\u0006\u0010\u001f\u001a\u00020 J\u0018\u0010!\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\"\u001a\u0004\u0018\u00010#J\u000e\u0010$\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u0015J\u000e\u0010%\u001a\u00020\u00122\u0006\u0010&\u001a\u00020\u0018R#\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\b\u0010\tR\u001b\u0010\f\u001a\u00020\r8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\u000b\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006("}, d2 = {"Lcom/test/room/db/DBHelper;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "aaDbManager", "Lcom/belbera/apps/countereasy/db/AppDatabase;", "kotlin.jvm.PlatformType", "getAaDbManager", "()Lcom/belbera/apps/countereasy/db/AppDatabase;", "aaDbManager$delegate", "Lkotlin/Lazy;", "dbThreadPool", "Ljava/util/concurrent/ThreadPoolExecutor;", "getDbThreadPool", "()Ljava/util/concurrent/ThreadPoolExecutor;", "dbThreadPool$delegate", "deleteAll", "", "deleteCounter", "counter", "Lcom/belbera/apps/countereasy/db/entity/Counter;", "getCounter", "id", "", "counterListener", "Lcom/belbera/apps/countereasy/listeners/CounterListener;", "getCounterList", "Landroidx/lifecycle/LiveData;", "", "getCounterListOrdered", "order", "", "insertCounter", "idListener", "Lcom/belbera/apps/countereasy/listeners/IdListener;", "updateCouter", "updateCouterStates", "currentId", "Companion", "app_proRelease"}
)
public final class DBHelper {
  private final Lazy aaDbManager$delegate;

  private final Lazy dbThreadPool$delegate;

  public static final DBHelper.Companion Companion = new DBHelper.Companion((DefaultConstructorMarker)null);

  private static volatile DBHelper instance;

  private final AppDatabase getAaDbManager() {
    Lazy lazy = this.aaDbManager$delegate;
    return (AppDatabase)lazy.getValue();
  }

  private final ThreadPoolExecutor getDbThreadPool() {
    Lazy lazy = this.dbThreadPool$delegate;
    return (ThreadPoolExecutor)lazy.getValue();
  }

  public final LiveData<List<Counter>> getCounterListOrdered(String order) {
    Intrinsics.checkParameterIsNotNull(order, "order");
    return getAaDbManager().getAllSorted(order);
  }

  public final void deleteAll() {
    getDbThreadPool().execute(new Runnable() {
          @Override
          public final void run() {
            DBHelper.this.getAaDbManager().deleteAll();
          }
        });
  }

  public final void getCounter(final int id, final CounterListener counterListener) {
    Intrinsics.checkParameterIsNotNull(counterListener, "counterListener");
    getDbThreadPool().execute(new Runnable() {
          @Override
          public final void run() {
            DBHelper.this.getAaDbManager().getById(id, counterListener);
          }
        });
  }

  public final void deleteCounter(final Counter counter) {
    Intrinsics.checkParameterIsNotNull(counter, "counter");
    getDbThreadPool().execute(new Runnable() {
          @Override
          public final void run() {
            DBHelper.this.getAaDbManager().delete(counter);
          }
        });
  }

  public final void insertCounter(final Counter counter, final IdListener idListener) {
    Intrinsics.checkParameterIsNotNull(counter, "counter");
    getDbThreadPool().execute(new Runnable() {
          @Override
          public final void run() {
            DBHelper.this.getAaDbManager().insert(counter, idListener);
          }
        });
  }

  public final void updateCouter(final Counter counter) {
    Intrinsics.checkParameterIsNotNull(counter, "counter");
    getDbThreadPool().execute(new Runnable() {
          @Override
          public final void run() {
            DBHelper.this.getAaDbManager().update(counter);
          }
        });
  }

  public DBHelper(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.aaDbManager$delegate = LazyKt.lazy(new Function0<AppDatabase>() {
          @Override
          public final AppDatabase invoke() {
            return AppDatabase.getInstance(context);
          }
        });
    this.dbThreadPool$delegate = LazyKt.lazy(new Function0<ThreadPoolExecutor>() {
          @Override
          public final ThreadPoolExecutor invoke() {
            return new ThreadPoolExecutor(1, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
          }
        });
  }

  public static final DBHelper getInstance() {
    return instance;
  }

  public static final void setInstance(DBHelper helper) {
    instance = helper;
  }

  public final void updateCouterStates(final int currentId) {
    getDbThreadPool().execute(new Runnable() {
          @Override
          public final void run() {
            DBHelper.this.getAaDbManager().clearCurrentExcept(currentId);
          }
        });
  }

  public static final class Companion {
    private final DBHelper createHelper(Context context) {
      return new DBHelper(context);
    }

    public final DBHelper getInstance(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Double-checked locking around the shared instance.
      DBHelper helper = DBHelper.getInstance();
      if (helper == null) {
        synchronized (this) {
          helper = DBHelper.getInstance();
          if (helper == null) {
            helper = DBHelper.Companion.createHelper(context);
            DBHelper.setInstance(helper);
          }
        }
      }
      return helper;
    }

    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
