/*
 * Holds constants for a SQLite database: its file name, schema version, and the column names plus
 * create and drop statements of its one price table.
 */
package com.talnenex.ba.cache.db.sqlitedb;

public class DBInfo {
    public static class DB {
        public static final String DB_NAME = "yryzsqlite.db";
        public static final int VERSION = 1;//数据库版本
    }

    public static class TableOpusPrice {
        public static final String TABLE_OPUS_PRICE = "table_opus_price";//表名
        public static final String TABLE_ID = "_id";//主键, 自增长
        public static final String TABLE_UID = "table_uid";//uid
        public static final String TABLE_PRICE = "table_price";
        public static final String TABLE_PRICETYPE = "table_priceType";
        public static final String TABLE_PRICESTATUS = "table_priceStatus";
        public static final String TABLE_CREATETIME = "table_createTime";
    }

    public static class CREATETABLE {
        /**
         * Every column except _id is text, so price, type, status and creation time are stored and
         * compared as strings; "if not exists" means running it again does nothing.
         */
        public static final String CREATE_TABLE_OPUS =
                "create table if not exists " + TableOpusPrice.TABLE_OPUS_PRICE
                        + "("
                        + TableOpusPrice.TABLE_ID + " integer primary key autoincrement, "
                        + TableOpusPrice.TABLE_UID + " text, "
                        + TableOpusPrice.TABLE_PRICE + " text, "
                        + TableOpusPrice.TABLE_PRICETYPE + " text, "
                        + TableOpusPrice.TABLE_PRICESTATUS + " text, "
                        + TableOpusPrice.TABLE_CREATETIME + " text "
                        + ");";
    }

    public static class DROPTABLE {
        /**
         * Drops the same table by name; IF EXISTS keeps it from failing when the table is absent.
         */
        public static final String DROP_TABLE_OPUS = "DROP TABLE IF EXISTS " + TableOpusPrice.TABLE_OPUS_PRICE;
    }
}
