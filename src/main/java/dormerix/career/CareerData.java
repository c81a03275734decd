package dormerix.career;

import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Career state for the player, kept in static fields and persisted as one record named
 * "UserCareer". loadCareer and saveCareer must read and write the fields in exactly the same order
 * and with the same types; adding, removing or reordering a field breaks every existing save.
 */
public final class CareerData {
   public static int CAR_COUNT = 12;
   public static int UPGRADE_LEVELS = 18;
   public static int TIER_COUNT = 8;
   public static int RACE_COUNT = 20;
   public static int SLOT_COUNT = 10;
   public static int STAGE_COUNT = 5;
   public static int[] firstTierPrices = new int[]{500, 600, 700, 800, 900, 2000, 5000, 15000};
   public static int[] secondTierPrices = new int[]{1000, 1100, 1200, 1300, 1400, 4000, 10000, 30000};
   public static int[] thirdTierPrices = new int[]{1500, 1600, 1700, 1800, 1900, 8000, 20000, 60000};
   public static int[] stageMin = new int[]{0, 0, 0, 0, 1, 2, 2, 2};
   public static int[] stageMid = new int[]{1, 1, 1, 1, 2, 3, 3, 3};
   public static int[] stageMax = new int[]{2, 2, 2, 2, 3, 3, 3, 3};
   public static float[] lowTierRates = new float[]{0.0F, 0.05F, 0.05F, 0.1F, 0.15F, 0.2F, 0.25F, 0.3F};
   public static float[] midTierRates = new float[]{0.4F, 0.45F, 0.45F, 0.5F, 0.55F, 0.6F, 0.65F, 0.7F};
   public static float[] highTierRates = new float[]{0.8F, 0.8F, 0.85F, 0.85F, 0.85F, 0.9F, 0.95F, 1.0F};
   public static int[] costTableA = new int[]{100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240, 250, 260, 270};
   public static int[] costTableB = new int[]{300, 310, 320, 330, 340, 350, 360, 370, 380, 390, 400, 410, 420, 430, 440, 450, 460, 470};
   public static int[] costTableC = new int[]{500, 510, 520, 530, 540, 550, 560, 570, 580, 590, 600, 610, 620, 630, 640, 650, 660, 670};
   public static int[] tierA = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
   public static int[] tierB = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2};
   public static int[] tierC = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3};
   public static float[] rateTableA = new float[]{0.0F, 0.01F, 0.02F, 0.04F, 0.06F, 0.08F, 0.1F, 0.11F, 0.12F, 0.14F, 0.16F, 0.18F, 0.2F, 0.22F, 0.24F, 0.26F, 0.28F, 0.3F};
   public static float[] rateTableB = new float[]{0.4F, 0.41F, 0.42F, 0.44F, 0.46F, 0.48F, 0.5F, 0.51F, 0.52F, 0.54F, 0.56F, 0.58F, 0.6F, 0.62F, 0.64F, 0.66F, 0.68F, 0.7F};
   public static float[] rateTableC = new float[]{0.8F, 0.81F, 0.82F, 0.83F, 0.84F, 0.85F, 0.86F, 0.87F, 0.88F, 0.89F, 0.9F, 0.91F, 0.92F, 0.93F, 0.94F, 0.95F, 0.96F, 0.97F};
   public static int[] rewardA = new int[]{50, 70, 90};
   public static int[] rewardB = new int[]{200, 240, 280};
   public static int[] rewardC = new int[]{400, 440, 480};
   public static int[] indexA = new int[]{0, 1, 2};
   public static int[] indexB = new int[]{0, 1, 2};
   public static int[] indexC = new int[]{1, 2, 3};
   public static float[] shareA = new float[]{0.1F, 0.2F, 0.3F};
   public static float[] shareB = new float[]{0.4F, 0.5F, 0.7F};
   public static float[] shareC = new float[]{0.8F, 0.9F, 1.0F};
   public static boolean[] unlockedSlots = new boolean[]{true, false, false};
   private static Car[] cars;
   public static int currentCar;
   public static boolean[] carOwned;
   public static int selectedIndex;
   public static int totalCredits;
   public static int earnedCredits;
   private static int raceLosses;
   private static int raceWins;
   private static int raceDraws;
   public static int bonusCount;
   public static int penaltyCount;
   private static int tier;
   public static int[] bestTimes;
   public static int[] bestSpeeds;
   public static int lastRace;
   // Set once the career has been loaded; saving is skipped before that.
   private static boolean saveEnabled;

   static {
      bestTimes = new int[3];
      bestSpeeds = new int[3];
      lastRace = 0;
      saveEnabled = false;
   }

   /**
    * No bounds check; carIndex must be within 0..CAR_COUNT-1, and cars must already exist.
    */
   public static Car getCar(int carIndex) {
      return cars[carIndex];
   }

   public static Car getCurrentCar() {
      return cars[currentCar];
   }

   /**
    * Rebuilds all cars from their CSV files and restores starting values: only car 0 owned and
    * selected as current, no credits or stats, only the first slot unlocked, tier 0.
    */
   public static void resetCareer() {
      cars = new Car[CAR_COUNT];

      for(int carIndex = 0; carIndex < CAR_COUNT; ++carIndex) {
         cars[carIndex] = new Car();
         cars[carIndex].index = carIndex;
         // Car files are numbered from 1, so car index 0 loads "/car1.csv" and index 11 loads
         // "/car12.csv".
         cars[carIndex].loadFromCsv("/car" + (carIndex + 1) + ".csv");
         cars[carIndex].nameKey = "TID_CAR_NAME_" + (carIndex + 1);
      }

      currentCar = 0;
      carOwned = new boolean[CAR_COUNT];
      carOwned[currentCar] = true;

      for(int carIndex = 1; carIndex < CAR_COUNT; ++carIndex) {
         carOwned[carIndex] = false;
      }

      // -1 means nothing is selected.
      selectedIndex = -1;
      totalCredits = 0;
      earnedCredits = 0;
      raceLosses = 0;
      raceWins = 0;
      raceDraws = 0;
      bonusCount = 0;
      penaltyCount = 0;
      unlockedSlots = new boolean[3];
      unlockedSlots[0] = true;
      unlockedSlots[1] = false;
      unlockedSlots[2] = false;
      tier = 0;
      bestTimes = new int[3];
      bestSpeeds = new int[3];
      CareerData.bestTimes[2] = CareerData.bestTimes[1] = CareerData.bestTimes[0] = 0;
      CareerData.bestSpeeds[2] = CareerData.bestSpeeds[1] = CareerData.bestSpeeds[0] = 0;
      lastRace = 0;
   }

   public static void loadCareer() {
      resetCareer();
      // Set before reading so that a career that failed to load and was reset can still be saved
      // afterwards.
      saveEnabled = true;
      RecordStore store;
      if ((store = RecordStore.openForReading("UserCareer")) != null) {
         try {
            DataInputStream stream;
            // A missing stream or an empty record leaves the defaults from resetCareer in place,
            // which is how a first launch starts a fresh career.
            if ((stream = store.getInputStream()) != null && stream.available() > 0) {
               currentCar = stream.readInt();
               carOwned = new boolean[CAR_COUNT];
               // This entry is overwritten by the loop below, so ownership comes entirely from the
               // stored flags.
               carOwned[currentCar] = true;

               for(int carIndex = 0; carIndex < CAR_COUNT; ++carIndex) {
                  carOwned[carIndex] = stream.readBoolean();
               }

               selectedIndex = stream.readInt();
               totalCredits = stream.readInt();
               earnedCredits = stream.readInt();
               raceWins = stream.readInt();
               raceLosses = stream.readInt();
               raceDraws = stream.readInt();
               bonusCount = stream.readInt();
               penaltyCount = stream.readInt();
               unlockedSlots[0] = stream.readBoolean();
               unlockedSlots[1] = stream.readBoolean();
               unlockedSlots[2] = stream.readBoolean();
               tier = stream.readInt();
               // The stored tier is clamped to 0..2, so a record holding 5 loads as tier 2 and one
               // holding -1 loads as tier 0.
               if (tier < 0) {
                  tier = 0;
               } else if (tier > 2) {
                  tier = 2;
               }

               CareerData.bestTimes[0] = stream.readInt();
               CareerData.bestTimes[1] = stream.readInt();
               CareerData.bestTimes[2] = stream.readInt();
               CareerData.bestSpeeds[0] = stream.readInt();
               CareerData.bestSpeeds[1] = stream.readInt();
               CareerData.bestSpeeds[2] = stream.readInt();
               lastRace = stream.readInt();

               // Each car reads its own block, written by Car.save in the same car order; this
               // must stay the last part of the record.
               for(int carIndex = 0; carIndex < CAR_COUNT; ++carIndex) {
                  cars[carIndex].load(stream);
               }
            }

            store.close();
         } catch (Exception e) {
            resetCareer();
            store.close();
         }

      }
   }

   public static void saveCareer() {
      // Does nothing until loadCareer has run, so defaults can never overwrite a stored career
      // before it has been read.
      if (saveEnabled) {
         RecordStore store;
         if ((store = RecordStore.openForWriting("UserCareer")) != null) {
            try {
               DataOutputStream stream = store.getOutputStream();
               stream.writeInt(currentCar);

               int carIndex;
               for(carIndex = 0; carIndex < CAR_COUNT; ++carIndex) {
                  stream.writeBoolean(carOwned[carIndex]);
               }

               stream.writeInt(selectedIndex);
               stream.writeInt(totalCredits);
               stream.writeInt(earnedCredits);
               stream.writeInt(raceWins);
               stream.writeInt(raceLosses);
               stream.writeInt(raceDraws);
               stream.writeInt(bonusCount);
               stream.writeInt(penaltyCount);
               stream.writeBoolean(unlockedSlots[0]);
               stream.writeBoolean(unlockedSlots[1]);
               stream.writeBoolean(unlockedSlots[2]);
               stream.writeInt(tier);
               stream.writeInt(bestTimes[0]);
               stream.writeInt(bestTimes[1]);
               stream.writeInt(bestTimes[2]);
               stream.writeInt(bestSpeeds[0]);
               stream.writeInt(bestSpeeds[1]);
               stream.writeInt(bestSpeeds[2]);
               stream.writeInt(lastRace);

               for(carIndex = 0; carIndex < CAR_COUNT; ++carIndex) {
                  cars[carIndex].save(stream);
               }

               // The store is closed after every field is written, and also when a write throws;
               // the exception itself is swallowed.
               store.close();
            } catch (IOException e) {
               store.close();
            }

         }
      }
   }

   public static void addCredits(int amount) {
      // A negative amount lowers the balance, so spending is passed in as a negative value;
      // nothing here stops the balance from going below zero.
      totalCredits += amount;
      // Only positive amounts count toward the earned total.
      if (amount > 0) {
         earnedCredits += amount;
      }

   }

   /**
    * Needs carOwned to have been set up by resetCareer or loadCareer; before that the array is
    * null.
    */
   public static int countOwnedCars() {
      int count = 0;

      for(int carIndex = 0; carIndex < CAR_COUNT; ++carIndex) {
         if (carOwned[carIndex]) {
            ++count;
         }
      }

      return count;
   }
}
