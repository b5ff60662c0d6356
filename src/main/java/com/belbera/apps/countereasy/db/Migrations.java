package com.belbera.apps.countereasy.db;

import a.n.a.b_2;
import androidx.room.s.a_2;

import d.f0.d.j;
import d.m;

@m(d1 = "\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007",
        d2 = {"Lcom/belbera/apps/countereasy/db/Migrations;", "", "()V", "MIGRATION_1_2", "Landroidx/room/migration/Migration;", "getMIGRATION_1_2", "()Landroidx/room/migration/Migration;", "app_proRelease"},
        mv = {1, 1, 15}
)
public final class Migrations {
    private static final a_2 MIGRATION_1_2;

    public static final Migrations INSTANCE;

    public final a_2 getMIGRATION_1_2() { return MIGRATION_1_2; }

    private Migrations() {
        super();
    }

    static {
        INSTANCE = new Migrations();
        MIGRATION_1_2 = new a_2(1, 2) {
            @Override
            public void a(b_2 database) {
                j.b(database, "database");
                database.a("ALTER TABLE counters ADD COLUMN `timer` INTEGER NOT NULL DEFAULT 0");
                database.a("ALTER TABLE counters ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0");
                database.a("ALTER TABLE counters ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
            }
        };
    }
}
