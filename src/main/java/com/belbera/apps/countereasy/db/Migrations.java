package com.belbera.apps.countereasy.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007",
        d2 = {"Lcom/belbera/apps/countereasy/db/Migrations;", "", "()V", "MIGRATION_1_2", "Landroidx/room/migration/Migration;", "getMIGRATION_1_2", "()Landroidx/room/migration/Migration;", "app_proRelease"},
        mv = {1, 1, 15}
)
public final class Migrations {
    private static final Migration MIGRATION_1_2;

    public static final Migrations INSTANCE;

    public final Migration getMIGRATION_1_2() { return MIGRATION_1_2; }

    private Migrations() {
        super();
    }

    static {
        INSTANCE = new Migrations();
        MIGRATION_1_2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                database.execSQL("ALTER TABLE counters ADD COLUMN `timer` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE counters ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE counters ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
            }
        };
    }
}
