package data;

import java.util.Random;

/**
 * 地图中的敌人单位。
 * 敌人在出生点附近随机游走，在靠近玩家时追击，贴近玩家时造成伤害。
 */
public final class Enemy {

    /** 敌人种类 ID */
    public byte kind;
    /** 敌人的出生列 */
    public int homeCol;
    /** 敌人的出生行 */
    public int homeRow;
    /** 敌人的当前列 */
    public int col;
    /** 敌人的当前行 */
    public int row;
    /** 当前格子内的像素偏移 X */
    public int offsetX;
    /** 当前格子内的像素偏移 Y */
    public int offsetY;
    /** 允许离出生点的偏移范围 */
    public int range;
    /** 当前移动速度 */
    public int speed;
    /** 未追击时的速度 */
    public int normalSpeed;
    /** 追击时的速度 */
    public int chaseSpeed;

    /** 朝左时的两帧图像 */
    public int[] leftFrames = new int[2];
    /** 朝右时的两帧图像 */
    public int[] rightFrames = new int[2];
    /** 停留状态的两帧图像 */
    public int[] pauseFrames = new int[2];
    /** 当前帧索引（0..3） */
    public int frameIndex;
    /** 停留时间的基准值 */
    public int baseTimer;
    /** 当前模式累计时间（ms） */
    public long elapsed;
    /** 当前模式结束时间（ms） */
    public long timeLimit;
    /** 持续靠近玩家的累计时间（ms） */
    public long nearTime = 0L;

    /** X 轴剩余位移量 */
    public int moveX;
    /** Y 轴剩余位移量 */
    public int moveY;
    /** X 轴移动是否仍在执行 */
    public boolean movingX = true;
    /** Y 轴移动是否仍在执行 */
    public boolean movingY = true;
    /** 玩家是否在追击距离内 */
    public boolean nearPlayer = false;
    /** 当前行为模式 */
    public int mode;

    /** 用于随机方向与停留时间的随机源 */
    private Random random = new Random();
    /** 所属游戏世界 */
    private GameScreen world;

    /**
     * 初始化敌人的初始位置、速度、图像和行为参数。
     *
     * @param world   所属游戏世界
     * @param kind    敌人种类 ID
     * @param homeCol 出生列
     * @param homeRow 出生行
     * @param range   允许的偏移范围
     * @param speed   速度等级 (1-5)
     * @param timer   停留时间的基准值
     * @param leftFrames  朝左时的帧
     * @param rightFrames 朝右时的帧
     * @param pauseFrames 停留状态帧
     */
    public Enemy(GameScreen world, byte kind, int homeCol, int homeRow,
                 int range, int speed, int timer,
                 int[] leftFrames, int[] rightFrames, int[] pauseFrames) {
        this.world = world;
        this.kind = kind;
        this.homeCol = homeCol;
        this.homeRow = homeRow;
        this.col = homeCol;
        this.row = homeRow;
        // The enemy starts centred in its home cell; tileSize is the cell size in pixels, so with
        // tileSize 24 both offsets start at 12.
        this.offsetX = world.tileSize >> 1;
        this.offsetY = world.tileSize >> 1;
        this.range = range;

        // Speed levels scale from world.creatureSpeedBase: with creatureSpeedBase 16, level 2
        // gives normalSpeed 3 and chaseSpeed 4. A level outside 1..5 leaves both speeds at 0, so
        // the enemy never moves.
        switch (speed) {
            case 1:
                this.normalSpeed = world.creatureSpeedBase / 6;
                this.chaseSpeed = world.creatureSpeedBase / 5;
                break;
            case 2:
                this.normalSpeed = world.creatureSpeedBase / 5;
                this.chaseSpeed = world.creatureSpeedBase / 4;
                break;
            case 3:
                this.normalSpeed = world.creatureSpeedBase / 4;
                this.chaseSpeed = world.creatureSpeedBase / 3;
                break;
            case 4:
                this.normalSpeed = world.creatureSpeedBase / 3;
                this.chaseSpeed = world.creatureSpeedBase / 2;
                break;
            case 5:
                this.normalSpeed = world.creatureSpeedBase / 2;
                this.chaseSpeed = world.creatureSpeedBase / 1;
                break;
        }

        this.speed = this.normalSpeed;
        this.baseTimer = timer;
        this.leftFrames = leftFrames;
        this.rightFrames = rightFrames;
        this.pauseFrames = pauseFrames;
        this.frameIndex = 0;
        this.elapsed = 0L;
        // Must run after position, range and world are set, because chooseDirection reads homeCol,
        // col, range and world.tileSize.
        this.chooseDirection();
        this.mode = 0;
    }

    /** 更新敌人行为：游走、追击、停留以及攻击判定。 */
    public final void update() {
        // While world.carryingObject is set, chase detection and contact damage are both skipped; the
        // enemy keeps its current speed and target.
        if (!world.carryingObject) {
            // Chase starts when the player is within 2 cells on both axes, diagonals included.
            if (Math.abs(col - world.playerCol) <= 2
                    && Math.abs(row - world.playerRow) <= 2) {
                nearPlayer = true;
                speed = chaseSpeed;
                if (col > world.playerCol) {
                    // The chase target is clamped to the home range. If the player is within range
                    // of home, the enemy heads for the player's cell; otherwise it heads for the
                    // range edge. With homeCol 10, range 3 and col 12, a player at 8 gives moveX =
                    // -4 cells, but a player at 6 gives -5 cells, which stops at column 7.
                    if (Math.abs(homeCol - world.playerCol) < range) {
                        moveX = (world.playerCol - col) * world.tileSize;
                    } else {
                        moveX = (homeCol - col - range) * world.tileSize;
                    }
                } else {
                    if (Math.abs(homeCol - world.playerCol) < range) {
                        moveX = (world.playerCol - col) * world.tileSize;
                    } else {
                        moveX = (range - col + homeCol) * world.tileSize;
                    }
                }

                if (row > world.playerRow) {
                    if (Math.abs(homeRow - world.playerRow) < range) {
                        moveY = (world.playerRow - row) * world.tileSize;
                    } else {
                        moveY = (homeRow - row - range) * world.tileSize;
                    }
                } else {
                    if (Math.abs(homeRow - world.playerRow) < range) {
                        moveY = (world.playerRow - row) * world.tileSize;
                    } else {
                        moveY = (range - row + homeRow) * world.tileSize;
                    }
                }

                // Seeing the player cuts a pause short, so the chase starts on this same update.
                if (mode == 1) {
                    mode = 0;
                }
                movingX = true;
                movingY = true;
            } else {
                nearPlayer = false;
                speed = normalSpeed;
            }
        }

        switch (mode) {
            case 0:
                // 模式0：移动
                if (movingX) {
                    if (moveX > 0) {
                        // Movement stays inside the cell until the next step would reach tileSize.
                        // Only a step that crosses into the next cell is checked against the map.
                        if (offsetX < world.tileSize - speed) {
                            moveX -= speed;
                            offsetX += speed;
                        } else {
                            // The map is 180 cells wide, so a cell's index is row * 180 + col. The
                            // step is refused if the dialog checks fail, if the target is the
                            // player's cell, or, except for kind 43, if the target terrain equals
                            // tileTypes[4], [5] or [14]. A refused step ends movement on this
                            // axis.
                            movingX = world.dialog.objectsAllow(row * 180 + col + 1, 1)
                                    && world.dialog.charactersAllow(row * 180 + col + 1, 1)
                                    && world.dialog.triggersAllow(row * 180 + col + 1, 1)
                                    && (col + 1 != world.playerCol || row != world.playerRow)
                                    && (kind == 43
                                    || (world.terrainTypes[row * 180 + col + 1] != world.tileTypes[4]
                                    && world.terrainTypes[row * 180 + col + 1] != world.tileTypes[5]
                                    && world.terrainTypes[row * 180 + col + 1] != world.tileTypes[14]));

                            if (movingX) {
                                moveX -= speed;
                                // The offset carries over into the new cell. With tileSize 24,
                                // offset 20 and speed 6, the new offset is 2.
                                offsetX += speed - world.tileSize;
                                // The occupancy grid must be updated before col changes, because
                                // both indices use the old col.
                                world.terrainOccupants[row * 180 + col] = 0;
                                world.terrainOccupants[row * 180 + (col + 1)] = kind;
                                col++;
                            }
                        }
                        // A blocked step and a used-up target both end X movement.
                        if (moveX <= 0) movingX = false;
                    } else {
                        if (offsetX > 0) {
                            moveX += speed;
                            offsetX -= speed;
                        } else {
                            movingX = world.dialog.objectsAllow(row * 180 + col - 1, 0)
                                    && world.dialog.charactersAllow(row * 180 + col - 1, 0)
                                    && world.dialog.triggersAllow(row * 180 + col - 1, 0)
                                    && (col - 1 != world.playerCol || row != world.playerRow)
                                    && (kind == 43
                                    || (world.terrainTypes[row * 180 + col - 1] != world.tileTypes[4]
                                    && world.terrainTypes[row * 180 + col - 1] != world.tileTypes[5]
                                    && world.terrainTypes[row * 180 + col - 1] != world.tileTypes[14]));

                            if (movingX) {
                                moveX += speed;
                                // Leftward wrap: the new offset is offset + tileSize - speed, so
                                // offset 0 with speed 6 and tileSize 24 gives 18.
                                offsetX -= speed - world.tileSize;
                                world.terrainOccupants[row * 180 + col] = 0;
                                world.terrainOccupants[row * 180 + (col - 1)] = kind;
                                col--;
                            }
                        }
                        // moveX going positive means the enemy has reached or passed its leftward
                        // target.
                        if (moveX > 0) movingX = false;
                    }
                }

                if (movingY) {
                    if (moveY > 0) {
                        if (offsetY < world.tileSize - speed) {
                            moveY -= speed;
                            offsetY += speed;
                        } else {
                            movingY = world.dialog.objectsAllow(row * 180 + col + 180, 3)
                                    && world.dialog.charactersAllow(row * 180 + col + 180, 3)
                                    && world.dialog.triggersAllow(row * 180 + col + 180, 3)
                                    && (col != world.playerCol || row + 1 != world.playerRow)
                                    && (kind == 43
                                    || (world.terrainTypes[row * 180 + col + 180] != world.tileTypes[4]
                                    && world.terrainTypes[row * 180 + col + 180] != world.tileTypes[5]
                                    && world.terrainTypes[row * 180 + col + 180] != world.tileTypes[14]));

                            if (movingY) {
                                moveY -= speed;
                                offsetY += speed - world.tileSize;
                                world.terrainOccupants[row * 180 + col] = 0;
                                world.terrainOccupants[row * 180 + col + 180] = kind;
                                row++;
                            }
                        }
                        if (moveY <= 0) movingY = false;
                    } else {
                        if (offsetY > 0) {
                            moveY += speed;
                            offsetY -= speed;
                        } else {
                            movingY = world.dialog.objectsAllow(row * 180 + col - 180, 2)
                                    && world.dialog.charactersAllow(row * 180 + col - 180, 2)
                                    && world.dialog.triggersAllow(row * 180 + col - 180, 2)
                                    && (col != world.playerCol || row - 1 != world.playerRow)
                                    && (kind == 43
                                    || (world.terrainTypes[row * 180 + col - 180] != world.tileTypes[4]
                                    && world.terrainTypes[row * 180 + col - 180] != world.tileTypes[5]
                                    && world.terrainTypes[row * 180 + col - 180] != world.tileTypes[14]));

                            if (movingY) {
                                moveY += speed;
                                offsetY -= speed - world.tileSize;
                                world.terrainOccupants[row * 180 + col] = 0;
                                world.terrainOccupants[row * 180 + col - 180] = kind;
                                row--;
                            }
                        }
                        if (moveY > 0) movingY = false;
                    }
                }

                // Once both axes have stopped and the player is not near, about one time in five
                // the enemy pauses; otherwise it picks a new wander target.
                if (!movingX && !movingY && !nearPlayer) {
                    if (Math.abs(random.nextInt()) % 5 == 0) {
                        // The pause length is (baseTimer + 0..49) * 100 ms. With baseTimer 20 it
                        // falls between 2000 and 6900 ms.
                        timeLimit = (baseTimer + Math.abs(random.nextInt()) % 50) * 100;
                        elapsed = 0L;
                        mode = 1;
                    } else {
                        chooseDirection();
                        movingX = true;
                        movingY = true;
                    }
                }
                break;

            case 1:
                // 模式1：原地停留
                if (elapsed > timeLimit) {
                    if (Math.abs(random.nextInt()) % 5 == 0) {
                        timeLimit = (baseTimer + Math.abs(random.nextInt()) % 50) * 100;
                        elapsed = 0L;
                    } else {
                        chooseDirection();
                        movingX = true;
                        movingY = true;
                        mode = 0;
                    }
                }
                break;
        }

        // elapsed grows in every mode but is only read in mode 1. Because it is reset when a pause
        // begins, it measures only that pause.
        elapsed += world.frameDelta;

        // 贴近玩家超过一秒时对玩家造成伤害
        if (!world.carryingObject) {
            // Contact means within 1 cell on both axes. nearTime adds up only while contact lasts
            // without a break.
            if (Math.abs(col - world.playerCol) <= 1 && Math.abs(row - world.playerRow) <= 1) {
                nearTime += world.frameDelta;
                // After each hit nearTime resets, so steady contact hits about once every second.
                if (nearTime > 1000L) {
                    // If tryDrainHealth finds the matching item equipped, it deals its smaller hit
                    // and the full hit here is skipped. The full hit is a percentage of fullMeterWidth:
                    // with fullMeterWidth 200, kinds 43 and 44 take 100, kind 49 takes 20 and kind 50
                    // takes 40. Other kinds deal no damage.
                    if (!tryDrainHealth()) {
                        switch (kind) {
                            case 43:
                            case 44:
                                world.healthWidth -= world.fullMeterWidth / 100.0F * 50.0F;
                                break;
                            case 49:
                                world.healthWidth -= world.fullMeterWidth / 100.0F * 10.0F;
                                break;
                            case 50:
                                world.healthWidth -= world.fullMeterWidth / 100.0F * 20.0F;
                                break;
                        }
                    }
                    // Health is held at 0, and killedByCreature is raised when it runs out, after the full
                    // hit and the smaller one alike (inside the full-hit branch the smaller hit
                    // could leave it below 0 with no death).
                    if (world.healthWidth <= 0.0f) {
                        world.healthWidth = 0.0f;
                        world.killedByCreature = true;
                    }

                    // 结算累计的时间
                    if (world.isResting) {
                        world.isResting = false;
                        // The cast applies to restTimer before the multiply, so the arithmetic
                        // is done in int: 20000 gives 20000 * 30 / 10000 = 60.
                        world.inventory.adjustHealth((int) world.restTimer * 30 / 10000);
                        world.restTimer = 0L;
                    }
                    nearTime = 0L;
                }
            } else {
                // Breaking contact discards the partial second.
                nearTime = 0L;
            }
        }
    }

    /** 根据当前行为和朝向绘制敌人。 */
    public final void draw(int screenX, int screenY) {
        // 绘制底层贴图（根据类型绘制不同底层）
        if (world.terrainTypes[row * 180 + col] != world.tileTypes[4]
                && world.terrainTypes[row * 180 + col] != world.tileTypes[14]) {
            // The base layer is drawn under the body only off tileTypes[4] and [14] terrain; on
            // that terrain an overlay is drawn after the body instead.
            if (kind == 43) {
                // Screen position is mapViewLeft + tileSize * (screenX - 1) + viewScrollX + offsetX, and
                // the same for Y. Kind 43 adds a second base copy 16 px toward the side opposite
                // its facing.
                world.sprites.draw(world.graphics, 589827,
                        world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                        world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);

                // 按朝向偏移绘制
                if ((moveX > 0 && movingX) || (moveX <= 0 && !movingX)) {
                    world.sprites.draw(world.graphics, 589827,
                            world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX - 16,
                            world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                } else {
                    world.sprites.draw(world.graphics, 589827,
                            world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX + 16,
                            world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                }
            } else {
                world.sprites.draw(world.graphics, 589827,
                        world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                        world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
            }
        }

        // 绘制不同模式的敌人本体
        switch (mode) {
            case 0:
                // Right-facing frames are used while moving right, or while stopped with moveX at
                // 0 or below; the same test picks overlays for kind 43.
                if ((moveX > 0 && movingX) || (moveX <= 0 && !movingX)) {
                    // frameIndex 0 and 1 show the first image and 2 and 3 the second, so each
                    // image holds for two draws.
                    if (frameIndex < 2) {
                        world.sprites.draw(world.graphics, rightFrames[0],
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    } else {
                        world.sprites.draw(world.graphics, rightFrames[1],
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    }
                } else {
                    if (frameIndex < 2) {
                        world.sprites.draw(world.graphics, leftFrames[0],
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    } else {
                        world.sprites.draw(world.graphics, leftFrames[1],
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    }
                }
                break;

            case 1:
                // 停留状态
                if (frameIndex < 2) {
                    world.sprites.draw(world.graphics, pauseFrames[0],
                            world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                            world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                } else {
                    world.sprites.draw(world.graphics, pauseFrames[1],
                            world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                            world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                }
                break;
        }

        // 所在格为特定地形时绘制覆盖层
        if (world.terrainTypes[row * 180 + col] == world.tileTypes[4]
                || world.terrainTypes[row * 180 + col] == world.tileTypes[14]) {
            if (frameIndex < 2) {
                if (kind == 43) {
                    if ((moveX > 0 && movingX) || (moveX <= 0 && !movingX)) {
                        world.sprites.draw(world.graphics, 589837,
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    } else {
                        world.sprites.draw(world.graphics, 589835,
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    }
                } else {
                    world.sprites.draw(world.graphics, 589826,
                            world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                            world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                }
            } else {
                if (kind == 43) {
                    if ((moveX > 0 && movingX) || (moveX <= 0 && !movingX)) {
                        world.sprites.draw(world.graphics, 589838,
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    } else {
                        world.sprites.draw(world.graphics, 589836,
                                world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                                world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                    }
                } else {
                    world.sprites.draw(world.graphics, 589830,
                            world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX,
                            world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY);
                }
            }
        }

        // 循环帧索引
        frameIndex++;
        // The index advances once per draw, not per update, so animation speed follows the draw
        // rate.
        if (frameIndex == 4) frameIndex = 0;
    }

    /** 随机选择下一次移动方向。 */
    public final void chooseDirection() {
        // Inside the range, the target is random in [-tileSize * slack, tileSize * slack), where slack
        // is range minus the current distance from home. With tileSize 24, range 3 and distance 1,
        // moveX falls between -48 and 47.
        if (Math.abs(homeCol - col) < range) {
            moveX = Math.abs(random.nextInt()) % (2 * world.tileSize * Math.abs(range - Math.abs(homeCol - col)))
                    - world.tileSize * Math.abs(range - Math.abs(homeCol - col));
        } else {
            // At or past the range edge, the enemy only moves back toward home, by 0 to tileSize *
            // range - 1 pixels. A range of 0 makes this modulus zero, which throws
            // ArithmeticException.
            moveX = Math.abs(random.nextInt()) % (world.tileSize * range);
            if (col > homeCol) moveX = -moveX;
        }

        if (Math.abs(homeRow - row) < range) {
            moveY = Math.abs(random.nextInt()) % (2 * world.tileSize * Math.abs(range - Math.abs(homeRow - row)))
                    - world.tileSize * Math.abs(range - Math.abs(homeRow - row));
        } else {
            moveY = Math.abs(random.nextInt()) % (world.tileSize * range);
            if (row > homeRow) moveY = -moveY;
        }
    }

    /** 玩家装备对应道具时造成较小的伤害并返回 true，否则返回 false。 */
    public final boolean tryDrainHealth() {
        // 判断玩家是否装备对应道具
        switch (kind) {
            // Each kind checks its own slot array at an index held by world, and -1 means empty.
            // The reduced hit is half the full one: with fullMeterWidth 200, kinds 43 and 44 lose 50, kind
            // 49 loses 10 and kind 50 loses 20.
            case 43:
                if (world.trouserIds[world.wornTrouserIndex] != -1) {
                    world.healthWidth -= world.fullMeterWidth / 100.0F * 25.0F;
                    return true;
                }
                return false;
            case 44:
                if (world.shirtIds[world.wornShirtIndex] != -1) {
                    world.healthWidth -= world.fullMeterWidth / 100.0F * 25.0F;
                    return true;
                }
                return false;
            case 49:
                if (world.shoeIds[world.wornShoeIndex] != -1) {
                    world.healthWidth -= world.fullMeterWidth / 100.0F * 5.0F;
                    return true;
                }
                return false;
            case 50:
                if (world.hatIds[world.wornHatIndex] != -1) {
                    world.healthWidth -= world.fullMeterWidth / 100.0F * 10.0F;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
