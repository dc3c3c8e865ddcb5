/*
 * Holds one parameter set as an immutable object of twenty values: thirteen primitive longs, three
 * strings and four nullable Longs. Two of the strings are stored beside separate length values.
 * SensorWithType stores an instance as its params field, so this class's equals and hashCode
 * decide part of that class's equality. Beyond construction it offers only getters, toString,
 * equals and hashCode, and the last three each walk the twenty fields in declaration order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only key, commandListPayload and clusterListPayload go through Intrinsics.checkNotNullParameter. The thirteen primitive
 * long fields cannot be null, while the four boxed Long fields can.
 */
public final class GpdParameters {
   private final long options;
   private final long sourceId;
   private final long gpdSecurityFrmCounter;
   private final long gpdCmdId;
   private final long deviceId;
   private final long gpdfOptions;
   private final long extOptions;
   /**
    * key is checked only for null. Any other string is stored exactly as given.
    */
   private final String key;
   private final long gpdOutgoingCounter;
   private final long appInfo;
   private final long manufacturerId;
   private final long modelId;
   private final String commandListPayload;
   /**
    * This length is a separate long and is not derived from commandListPayload, and nothing here
    * checks that the two agree. equals compares each on its own; the same holds for
    * clusterListPayloadLength.
    */
   private final long commandListPayloadLength;
   private final String clusterListPayload;
   private final long clusterListPayloadLength;
   /**
    * These four are boxed so they can hold null. A null hashes to 0, and Long 0 also hashes to 0,
    * so null and 0 collide in hashCode while equals still tells them apart through Intrinsics.areEqual.
    */
   private final Long sinkGroupAlias;
   private final Long gpdAlias;
   private final Long sinkSecurityOptions;
   private final Long sinkGpdSecurityFrameCount;

   /**
    * Only three reference arguments are checked. The four Long arguments may be null, and the
    * primitives cannot be. Each argument is stored in the field of the same name.
    */
   public GpdParameters(long options, long sourceId, long gpdSecurityFrmCounter, long gpdCmdId, long deviceId, long gpdfOptions, long extOptions, String key, long gpdOutgoingCounter, long appInfo, long manufacturerId, long modelId, String commandListPayload, long commandListPayloadLength, String clusterListPayload, long clusterListPayloadLength, Long sinkGroupAlias, Long gpdAlias, Long sinkSecurityOptions, Long sinkGpdSecurityFrameCount) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(commandListPayload, "commandListPayload");
      Intrinsics.checkNotNullParameter(clusterListPayload, "clusterListPayload");
      this.options = options;
      this.sourceId = sourceId;
      this.gpdSecurityFrmCounter = gpdSecurityFrmCounter;
      this.gpdCmdId = gpdCmdId;
      this.deviceId = deviceId;
      this.gpdfOptions = gpdfOptions;
      this.extOptions = extOptions;
      this.key = key;
      this.gpdOutgoingCounter = gpdOutgoingCounter;
      this.appInfo = appInfo;
      this.manufacturerId = manufacturerId;
      this.modelId = modelId;
      this.commandListPayload = commandListPayload;
      this.commandListPayloadLength = commandListPayloadLength;
      this.clusterListPayload = clusterListPayload;
      this.clusterListPayloadLength = clusterListPayloadLength;
      this.sinkGroupAlias = sinkGroupAlias;
      this.gpdAlias = gpdAlias;
      this.sinkSecurityOptions = sinkSecurityOptions;
      this.sinkGpdSecurityFrameCount = sinkGpdSecurityFrameCount;
   }


   /**
    * Getters return the fields unchanged. The four boxed getters may return null, so a caller that
    * unboxes one must check it first.
    */
   public final long getOptions() {
      return options;
   }
   public final long getSourceId() {
      return sourceId;
   }
   public final long getGpdSecurityFrmCounter() {
      return gpdSecurityFrmCounter;
   }
   public final long getGpdCmdId() {
      return gpdCmdId;
   }
   public final long getDeviceId() {
      return deviceId;
   }
   public final long getGpdfOptions() {
      return gpdfOptions;
   }
   public final long getExtOptions() {
      return extOptions;
   }
   public final String getKey() {
      return key;
   }
   public final long getGpdOutgoingCounter() {
      return gpdOutgoingCounter;
   }
   public final long getAppInfo() {
      return appInfo;
   }
   public final long getManufacturerId() {
      return manufacturerId;
   }
   public final long getModelId() {
      return modelId;
   }
   public final String getCommandListPayload() {
      return commandListPayload;
   }
   public final long getCommandListPayloadLength() {
      return commandListPayloadLength;
   }
   public final String getClusterListPayload() {
      return clusterListPayload;
   }
   public final long getClusterListPayloadLength() {
      return clusterListPayloadLength;
   }
   public final Long getSinkGroupAlias() {
      return sinkGroupAlias;
   }
   public final Long getGpdAlias() {
      return gpdAlias;
   }
   public final Long getSinkSecurityOptions() {
      return sinkSecurityOptions;
   }
   public final Long getSinkGpdSecurityFrameCount() {
      return sinkGpdSecurityFrameCount;
   }

   @Override
   public String toString() {
      // A null boxed field prints as null, so the text tells it apart from 0 even though the two
      // hash alike.
      return "GpdParameters(options=" + this.options + ", sourceId=" + this.sourceId + ", gpdSecurityFrmCounter=" + this.gpdSecurityFrmCounter + ", gpdCmdId=" + this.gpdCmdId + ", deviceId=" + this.deviceId + ", gpdfOptions=" + this.gpdfOptions + ", extOptions=" + this.extOptions + ", key=" + this.key + ", gpdOutgoingCounter=" + this.gpdOutgoingCounter + ", appInfo=" + this.appInfo + ", manufacturerId=" + this.manufacturerId + ", modelId=" + this.modelId + ", commandListPayload=" + this.commandListPayload + ", commandListPayloadLength=" + this.commandListPayloadLength + ", clusterListPayload=" + this.clusterListPayload + ", clusterListPayloadLength=" + this.clusterListPayloadLength + ", sinkGroupAlias=" + this.sinkGroupAlias + ", gpdAlias=" + this.gpdAlias + ", sinkSecurityOptions=" + this.sinkSecurityOptions + ", sinkGpdSecurityFrameCount=" + this.sinkGpdSecurityFrameCount + ')';
   }

   @Override
   public int hashCode() {
      // Long.hashCode folds a 64-bit value into an int as (int)(value ^ (value >>> 32)). For small
      // non-negative values such as 5, the result is just 5.
      int optionsHash = Long.hashCode(this.options);
      int sourceIdHash = Long.hashCode(this.sourceId);
      // Example: with options 1 and sourceId 2, the first step gives 1 * 31 + 2 = 33. That is
      // multiplied by 31 and the gpdSecurityFrmCounter hash is added, and the pattern continues.
      int result = ((optionsHash * 31 + sourceIdHash) * 31 + Long.hashCode(this.gpdSecurityFrmCounter)) * 31;
      int gpdCmdIdHash = Long.hashCode(this.gpdCmdId);
      // One expression carries the chain from gpdCmdId through clusterListPayloadLength. It
      // dereferences the three strings directly because the constructor refused null for them. The
      // int arithmetic wraps on overflow.
      result = (((((((((((((result + gpdCmdIdHash) * 31 + Long.hashCode(this.deviceId)) * 31 + Long.hashCode(this.gpdfOptions)) * 31 + Long.hashCode(this.extOptions)) * 31 + this.key.hashCode()) * 31 + Long.hashCode(this.gpdOutgoingCounter)) * 31 + Long.hashCode(this.appInfo)) * 31 + Long.hashCode(this.manufacturerId)) * 31 + Long.hashCode(this.modelId)) * 31 + this.commandListPayload.hashCode()) * 31 + Long.hashCode(this.commandListPayloadLength)) * 31 + this.clusterListPayload.hashCode()) * 31 + Long.hashCode(this.clusterListPayloadLength)) * 31;
      // Each of the four boxed fields is replaced by 0 when null. Otherwise Long.hashCode gives
      // the same number as for the matching primitive value.
      int sinkGroupAliasHash;
      if (this.sinkGroupAlias == null) {
         sinkGroupAliasHash = 0;
      } else {
         sinkGroupAliasHash = this.sinkGroupAlias.hashCode();
      }

      int gpdAliasHash;
      if (this.gpdAlias == null) {
         gpdAliasHash = 0;
      } else {
         gpdAliasHash = this.gpdAlias.hashCode();
      }

      int sinkSecurityOptionsHash;
      if (this.sinkSecurityOptions == null) {
         sinkSecurityOptionsHash = 0;
      } else {
         sinkSecurityOptionsHash = this.sinkSecurityOptions.hashCode();
      }

      int sinkGpdSecurityFrameCountHash;
      if (this.sinkGpdSecurityFrameCount == null) {
         sinkGpdSecurityFrameCountHash = 0;
      } else {
         sinkGpdSecurityFrameCountHash = this.sinkGpdSecurityFrameCount.hashCode();
      }

      // The boxed hashes are added in declaration order. Reordering these terms would change every
      // hash without affecting equals.
      return (((result + sinkGroupAliasHash) * 31 + gpdAliasHash) * 31 + sinkSecurityOptionsHash) * 31 + sinkGpdSecurityFrameCountHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GpdParameters)) {
         return false;
      } else {
         // The comparisons below follow declaration order and stop at the first differing field,
         // so a mismatch in options is found after one test and one in the last field after
         // twenty.
         GpdParameters parameters = (GpdParameters)other;
         // Primitive fields are compared with !=. key, the two payload strings and the boxed Long
         // fields go through Intrinsics.areEqual.
         if (this.options != parameters.options) {
            return false;
         } else if (this.sourceId != parameters.sourceId) {
            return false;
         } else if (this.gpdSecurityFrmCounter != parameters.gpdSecurityFrmCounter) {
            return false;
         } else if (this.gpdCmdId != parameters.gpdCmdId) {
            return false;
         } else if (this.deviceId != parameters.deviceId) {
            return false;
         } else if (this.gpdfOptions != parameters.gpdfOptions) {
            return false;
         } else if (this.extOptions != parameters.extOptions) {
            return false;
         } else if (!Intrinsics.areEqual(this.key, parameters.key)) {
            return false;
         } else if (this.gpdOutgoingCounter != parameters.gpdOutgoingCounter) {
            return false;
         } else if (this.appInfo != parameters.appInfo) {
            return false;
         } else if (this.manufacturerId != parameters.manufacturerId) {
            return false;
         } else if (this.modelId != parameters.modelId) {
            return false;
         } else if (!Intrinsics.areEqual(this.commandListPayload, parameters.commandListPayload)) {
            return false;
         } else if (this.commandListPayloadLength != parameters.commandListPayloadLength) {
            return false;
         } else if (!Intrinsics.areEqual(this.clusterListPayload, parameters.clusterListPayload)) {
            return false;
         } else if (this.clusterListPayloadLength != parameters.clusterListPayloadLength) {
            return false;
         } else if (!Intrinsics.areEqual(this.sinkGroupAlias, parameters.sinkGroupAlias)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gpdAlias, parameters.gpdAlias)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sinkSecurityOptions, parameters.sinkSecurityOptions)) {
            return false;
         } else {
            // For two Long objects, Intrinsics.areEqual uses Long.equals. Distinct boxed objects
            // holding the same number therefore compare equal, and null equals only null.
            return Intrinsics.areEqual(this.sinkGpdSecurityFrameCount, parameters.sinkGpdSecurityFrameCount);
         }
      }
   }
}
