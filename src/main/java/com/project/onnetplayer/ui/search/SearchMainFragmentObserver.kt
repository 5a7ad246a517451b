package com.project.onnetplayer.ui.search
