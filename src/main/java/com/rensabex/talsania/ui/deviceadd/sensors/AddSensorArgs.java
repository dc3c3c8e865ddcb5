/*
 * Carries one group id as a Parcelable so it can travel in an Android Bundle. Equality, hash code
 * and text form all depend on that id alone. The parcel format is a single long, and writeToParcel
 * and ArgsCreator must keep it in step.
 */
package com.rensabex.talsania.ui.deviceadd.sensors;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AddSensorArgs implements Parcelable {
   private final long groupId;
   /**
    * Android's Parcelable machinery reads this static field to rebuild instances from a parcel.
    */
   public static final Parcelable.Creator<AddSensorArgs> CREATOR = new ArgsCreator();

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AddSensorArgs)) {
         return false;
      } else {
         AddSensorArgs args = (AddSensorArgs)other;
         return this.groupId == args.groupId;
      }
   }

   @Override
   public String toString() {
      return "AddSensorArgs(groupId=" + this.groupId + ')';
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.groupId);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // This single long is the whole format, and createFromParcel reads it back with readLong.
      out.writeLong(this.groupId);
   }

   public AddSensorArgs(long groupId) {
      this.groupId = groupId;
   }

   public final long getGroupId() {
      return this.groupId;
   }

   public static final class ArgsCreator implements Parcelable.Creator {
      @Override
      public final AddSensorArgs createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "parcel");
         return new AddSensorArgs(in.readLong());
      }

      @Override
      public final AddSensorArgs[] newArray(int size) {
         return new AddSensorArgs[size];
      }
   }
}
